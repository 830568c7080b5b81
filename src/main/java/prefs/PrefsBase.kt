/*
 * The class holds only a private Application reference and declares no members.
 */
package prefs

import android.app.Application

class PrefsBase(private val application: Application)
