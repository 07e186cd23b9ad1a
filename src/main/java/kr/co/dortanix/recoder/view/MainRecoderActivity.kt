package kr.co.dortanix.recoder.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentTransaction
import com.google.firebase.analytics.FirebaseAnalytics
import kr.co.dortanix.recoder.R
import kr.co.dortanix.recoder.ViewIds
import kr.co.dortanix.recoder.view.ads.RecorderBaseActivity
import kr.co.dortanix.recoder.view.fragment.RecorderFragment

/**
 * 녹음 메인 화면과 상단 진입 동작을 담당한다.
 *
 * 설정 화면과 녹음 목록 화면 이동을 제공한다.
 */
class MainRecoderActivity : RecorderBaseActivity() {
    companion object{
        private val TAG = MainRecoderActivity::class.java.simpleName  //TAG
        private var requestCode = 9929    //request 값
    }

    /**
     * 권한 요청 결과 로깅을 처리한다.
     */
    private fun logPermissionResult(granted: Boolean) {
        // Sends one of two analytics events, with no parameters, depending on whether the
        // permission request was granted.
        if (granted) {
            FirebaseAnalytics.getInstance(this).logEvent("IsPmsT", Bundle())
        } else {
            FirebaseAnalytics.getInstance(this).logEvent("IsPmsF", Bundle())
        }
    }

    /**
     * 설정 버튼 클릭 시 설정 화면으로 이동한다.
     */
    private fun onSettingsClick(v: View) {
        openSettingsScreen()
    }

    /**
     * 설정 화면으로 이동한다.
     *
     */
    private fun openSettingsScreen() {
        val intent = Intent(this, SettingRecorderActivity::class.java)
        // Settings opens through startForResultActivity, while the record list below uses plain
        // startActivity.
        startForResultActivity(intent)
    }

    /**
     * 녹음 목록 화면으로 이동한다.
     */
    fun openSubRecordList() {
        val intent = Intent(this, SubRecorderListActivity::class.java)
        startActivity(intent)
    }

    /**
     * 메인 화면 UI를 구성하고 광고와 권한 처리를 초기화한다.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the fragment transaction, because the frag_main container comes from
        // this layout.
        setContentView(R.layout.activity_main)
        //프래그먼트 블럭
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        ft.add(R.id.frag_main, RecorderFragment.newInstance(0))
        ft.commit()

        //광고블럭
        loadGoogleAds(false)

        //권한 처리시작
        requestStoragePermissions { granted -> logPermissionResult(granted) }
        //권한 처리끝

        initMainScreen()

        // Looked up after setContentView, since the button only exists once the layout is set.
        val settingsButton = findViewById<Button>(ViewIds.settingsButton)
        settingsButton.setOnClickListener { v -> onSettingsClick(v) }
    }
}
