package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.Identifiable

/**
 * company has a default, so decoding succeeds when its key is absent.
 */
@Serializable
@SerialName("com.example.kmm.data.serial.entity.EmployeeSerial")
data class EmployeeSerial(
    val id: Int,
    @SerialName("is_active")
    val isActive: Boolean?,
    val company: CompanySerial? = null,
    @SerialName("company_id")
    val companyId: Int?
) : Identifiable {
    // Declared in the body so it stays out of equals, hashCode and toString.
    override val uniqueId: String = id.toString()
}
