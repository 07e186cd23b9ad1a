/*
 * Fragment that builds a plain ListView in code, backed by an ArrayAdapter of recording names.
 * refreshList reads the saved sort type, then replaces the adapter's whole content with the names
 * from RecordingDatabase in that order. It runs once when the view is created and can be called
 * again after the sort setting changes.
 */
package kr.co.dortanix.recoder.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import kr.co.dortanix.recoder.prefs.SortPreferences
import kr.co.dortanix.recoder.storage.RecordingDatabase

/**
 * 저장된 녹음 목록을 정렬 설정 순서로 보여준다.
 */
class SubRecordListFragment : Fragment() {
    companion object {
        fun newInstance(position: Int): SubRecordListFragment {
            val fragment = SubRecordListFragment()
            fragment.arguments = Bundle().apply { putInt("position", position) }
            return fragment
        }
    }

    private lateinit var adapter: ArrayAdapter<String>
    private lateinit var database: RecordingDatabase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The adapter and the database are lateinit, so both must be set before refreshList runs.
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1)
        database = RecordingDatabase(requireContext())
        val listView = ListView(requireContext())
        listView.adapter = adapter
        refreshList()
        return listView
    }

    /**
     * 저장된 정렬 기준으로 목록을 다시 읽는다.
     */
    fun refreshList() {
        val sortType = SortPreferences.from(requireContext()).getSortType()
        adapter.clear()
        adapter.addAll(database.getRecordings(sortType).map { it.recordingName })
    }
}
