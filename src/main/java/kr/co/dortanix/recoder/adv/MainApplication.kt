package kr.co.dortanix.recoder.adv

import ads.base.SessionApplication
import app.ads.prefs.AppPreferences
import kr.co.dortanix.recoder.prefs.SortPreferences

/**
 * 앱 전체에서 공유하는 설정을 보관한다.
 */
class MainApplication : SessionApplication() {
    private val sortTypePreferences by lazy { SortPreferences(this) }

    fun getSortPreferences(): SortPreferences = sortTypePreferences

    override fun onCreate() {
        super.onCreate()
        // 저장된 자동 모드를 앱 시작 시 적용한다.
        val preferences = AppPreferences.getInstance(this)
        preferences.applyAutoMode(preferences.isAutoMode())
    }
}
