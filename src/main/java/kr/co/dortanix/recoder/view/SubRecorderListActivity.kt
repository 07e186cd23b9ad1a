/*
 * Shows the recording list fragment under a label naming the stored sort type, and lets the user
 * change that type from a popup menu. onCreate adds the fragment, sets the label from
 * SortPreferences and wires the back and sort buttons. onSortClick opens the popup with the stored
 * item checked, and onSortItemSelected stores the new type and asks the fragment to refresh. One
 * index, 0 date, 1 name and 2 duration, serves as the menu position, the label choice and the
 * stored value, so R.menu.menu_sort must list its items in that order.
 */
package kr.co.dortanix.recoder.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentTransaction
import app.common.util.AppLog
import kr.co.dortanix.recoder.R
import kr.co.dortanix.recoder.ViewIds
import kr.co.dortanix.recoder.prefs.SortPreferences
import kr.co.dortanix.recoder.view.ads.BannerAdActivity
import kr.co.dortanix.recoder.view.fragment.SubRecordListFragment

/**
 * 녹음 목록 및 정렬 설정을 제공하는 화면이다.
 *
 * 녹음된 오디오 목록을 표시하고 정렬 기준을 변경한다.
 */
class SubRecorderListActivity : BannerAdActivity() {
    companion object{
        private val TAG = SubRecorderListActivity::class.java.getSimpleName()  //TAG
        private var requestCode = 9929    //request 값
        private const val resultCode = 42
    }

    /**
     * Assigned in onCreate before the sort button gets its listener, so the menu handler can call
     * refreshList without an initialization check.
     */
    lateinit var subRecordListFragment: SubRecordListFragment

    /**
     * 목록 화면을 종료한다.
     */
    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * 정렬 메뉴를 팝업으로 표시한다.
     */
    private fun onSortClick(v: View) {
        val popup = PopupMenu(this, v)
        popup.menuInflater.inflate(R.menu.menu_sort, popup.menu)
        val sortType = SortPreferences.from(this).getSortType()
        // The stored type is used directly as a menu position, so it must be lower than the item
        // count of menu_sort. The default of 0 checks the date item.
        popup.menu.getItem(sortType).setChecked(true)
        popup.setOnMenuItemClickListener { item -> onSortItemSelected(popup, item) }
        popup.setOnDismissListener { menu -> onSortMenuDismissed(menu) }
        popup.show()
    }

    /**
     * 정렬 메뉴 선택 시 정렬 기준을 갱신한다.
     */
    private fun onSortItemSelected(popup: PopupMenu, item: MenuItem): Boolean {
        // Each branch runs the same steps with its own index. Choosing name, for example, checks
        // item 1, shows sort_name, stores 1 and refreshes. The value is stored before refreshList
        // runs, and SharedPreferences.apply updates the in-memory value at once, so a getSortType
        // call during the refresh already returns the new index.
        when (item.itemId) {
            R.id.sort_date -> {
                AppLog.info("sort_time")
                popup.menu.getItem(0).setChecked(true)
                findViewById<TextView>(ViewIds.sortTypeText).setText(getString(R.string.sort_date))
                SortPreferences.from(this).setSortType(0)
                subRecordListFragment.refreshList()
            }
            R.id.sort_name -> {
                AppLog.info("sort_name")
                popup.menu.getItem(1).setChecked(true)
                findViewById<TextView>(ViewIds.sortTypeText).setText(getString(R.string.sort_name))
                SortPreferences.from(this).setSortType(1)
                subRecordListFragment.refreshList()
            }
            R.id.sort_duration -> {
                AppLog.info("sort_duration")
                popup.menu.getItem(2).setChecked(true)
                findViewById<TextView>(ViewIds.sortTypeText).setText(getString(R.string.sort_duration))
                SortPreferences.from(this).setSortType(2)
                subRecordListFragment.refreshList()
            }
        }

        // Returning true marks the click as handled, even for an id that matches no branch.
        return true
    }

    /**
     * 정렬 메뉴 종료 시 호출된다.
     */
    private fun onSortMenuDismissed(menu: PopupMenu) {

    }

    /**
     * 리스트 프래그먼트와 정렬 UI를 초기화한다.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_list)

        //프래그먼트 불러오기
        subRecordListFragment = SubRecordListFragment.newInstance(0)
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        ft.add(R.id.frag_sub_list, subRecordListFragment)
        ft.commit()
        findViewById<Button>(ViewIds.backButton).setOnClickListener { v -> onBackClick(v) }
        val sortType = SortPreferences.from(this).getSortType()
        // A stored value outside 0 to 2 matches no branch and leaves the label as the layout sets
        // it.
        when (sortType) {
            0 -> findViewById<TextView>(ViewIds.sortTypeText).setText(getString(R.string.sort_date))
            1 -> findViewById<TextView>(ViewIds.sortTypeText).setText(getString(R.string.sort_name))
            2 -> findViewById<TextView>(ViewIds.sortTypeText).setText(getString(R.string.sort_duration))
        }
        findViewById<Button>(ViewIds.sortButton).setOnClickListener { v -> onSortClick(v) }

        //광고블럭
        loadBanner(null, "", false)
    }


}
