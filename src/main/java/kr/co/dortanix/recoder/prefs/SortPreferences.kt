package kr.co.dortanix.recoder.prefs

import android.content.Context
import android.content.SharedPreferences
import kr.co.dortanix.recoder.adv.MainApplication

/**
 * 정렬 타입을 사용자 설정으로 저장/복원한다.
 *
 * 오디오 리스트의 정렬 기준을 보관한다.
 */
class SortPreferences(context: Context) {
    /**
     * Preference file and key shared with every SortPreferences instance; renaming either drops
     * the saved sort type back to the default 0.
     */
    private val prefName = "SoundRecorderPrefer"
    private val sortKey = "KEY_TYPE_SORT"
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)

    /**
     * 저장된 정렬 기준을 반환한다.
     */
    fun getSortType(): Int = prefs.getInt(sortKey, 0)

    /**
     * 정렬 기준을 저장한다.
     *
     * @param type 정렬 기준
     */
    fun setSortType(type: Int) {
        // apply() writes to disk in the background, but the new value is readable from this
        // SharedPreferences right away.
        prefs.edit().putInt(sortKey, type).apply()
    }

    companion object {
        fun from(context: Context): SortPreferences {
            // Casts the application to MainApplication; any other application class throws
            // ClassCastException.
            return (context.applicationContext as MainApplication).getSortPreferences()
        }
    }

}
