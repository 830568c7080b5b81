package com.braredor.data.task

/** One sybebex request: each instance marks its own results, so two tasks of one kind stay apart. */
class SybebexTask(val name: String)
