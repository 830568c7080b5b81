/*
 * Fills a StepWording with strings from Android resources, making one getString call per field.
 * The short flag only changes which resource each "Sub" field uses. Every other field reads the
 * same resource whatever the flag is.
 */
package app.strings4

import android.content.Context
import app.res3.ResourceIds

/**
 * Builds the step wording from Android string resources.
 */
class ResourceLabelProvider(
    private val appContext: Context
): CharterPostStepsFactory() {

    /**
     * Resources are looked up on each call and nothing is cached. For example, short = true gives
     * parentSub from parentSubShort, while childrenSub, latLongSub, postalCodeSub, streetSub,
     * apptSub, tabsSub, buildingSub and userNotesSub all get the one shared subShort string. With
     * short = false they switch to parentSubLong and subLong. Only parentSub has its own pair of
     * resources, so editing subShort or subLong changes eight fields at once.
     */
    override fun stepWording(short: Boolean): CharterPostStepsFactory.Wording = CharterPostStepsFactory.StepWording(
        parentLast = appContext.getString(ResourceIds.parentLast),
        parentFirst = appContext.getString(ResourceIds.parentFirst),
        parentSub = appContext.getString(if(short) ResourceIds.parentSubShort else ResourceIds.parentSubLong),
        childrenLast = appContext.getString(ResourceIds.childrenLast),
        childrenFirst = appContext.getString(ResourceIds.childrenFirst),
        childrenSub = appContext.getString(if(short) ResourceIds.subShort else ResourceIds.subLong),
        longitude = appContext.getString(ResourceIds.longitude),
        latitude = appContext.getString(ResourceIds.latitude),
        latLongSub = appContext.getString(if(short) ResourceIds.subShort else ResourceIds.subLong),
        city = appContext.getString(ResourceIds.city),
        postalCode = appContext.getString(ResourceIds.postalCode),
        postalCodeSub = appContext.getString(if(short) ResourceIds.subShort else ResourceIds.subLong),
        street = appContext.getString(ResourceIds.street),
        streetNum = appContext.getString(ResourceIds.streetNum),
        streetSub = appContext.getString(if(short) ResourceIds.subShort else ResourceIds.subLong),
        locationSpecific = appContext.getString(ResourceIds.locationSpecific),
        appt = appContext.getString(ResourceIds.appt),
        apptSub = appContext.getString(if(short) ResourceIds.subShort else ResourceIds.subLong),
        panelSpecific = appContext.getString(ResourceIds.panelSpecific),
        tabs = appContext.getString(ResourceIds.tabs),
        tabsSub = appContext.getString(if(short) ResourceIds.subShort else ResourceIds.subLong),
        code = appContext.getString(ResourceIds.code),
        building = appContext.getString(ResourceIds.building),
        buildingSub = appContext.getString(if(short) ResourceIds.subShort else ResourceIds.subLong),
        notesSpecific = appContext.getString(ResourceIds.notesSpecific),
        userNotes = appContext.getString(ResourceIds.userNotes),
        userNotesSub = appContext.getString(if(short) ResourceIds.subShort else ResourceIds.subLong),
        approxHours = appContext.getString(ResourceIds.approxHours),
        approxChildren = appContext.getString(ResourceIds.approxChildren),
        currency = appContext.getString(ResourceIds.currency)
    )
}
