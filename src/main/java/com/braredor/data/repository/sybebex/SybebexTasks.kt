package com.braredor.data.repository.sybebex

import com.braredor.data.task.SybebexTask

object SybebexTasks {
    fun updateTimeTask() = SybebexTask("update_time")
}
