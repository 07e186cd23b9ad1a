/*
 * Fragment that toggles a MediaRecorder from a single button and shows how many recordings
 * RecordingDatabase holds. The recorder field doubles as the state: null means idle and non-null
 * means recording, and the button's click picks start or stop from it. The fragment registers
 * itself through RecordingDatabase.setListener, so its onSaved callback rewrites the count text.
 */
package kr.co.dortanix.recoder.view.fragment

import android.media.MediaRecorder
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import kr.co.dortanix.recoder.R
import kr.co.dortanix.recoder.callback.RecordingSavedListener
import kr.co.dortanix.recoder.storage.RecordingDatabase
import kr.co.dortanix.recoder.view.MainRecoderActivity
import java.io.File

/**
 * 녹음 시작/정지와 저장된 녹음 수를 보여주는 화면이다.
 */
class RecorderFragment : Fragment(), RecordingSavedListener {
    companion object {
        fun newInstance(position: Int): RecorderFragment {
            val fragment = RecorderFragment()
            fragment.arguments = Bundle().apply { putInt("position", position) }
            return fragment
        }
    }

    private lateinit var database: RecordingDatabase
    private var recorder: MediaRecorder? = null
    private var recordingName = ""
    private var filePath = ""
    private var startTime = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_recorder, container, false)
        database = RecordingDatabase(requireContext())
        RecordingDatabase.setListener(this)
        view.findViewById<Button>(R.id.btnRecord).setOnClickListener {
            if (recorder == null) startRecording() else stopRecording()
        }
        view.findViewById<Button>(R.id.btnRecordList).setOnClickListener {
            (requireActivity() as MainRecoderActivity).openSubRecordList()
        }
        showRecordingCount(view)
        return view
    }

    /**
     * 앱 저장소의 새 파일에 마이크 입력을 녹음한다.
     */
    fun startRecording() {
        // The name is the stored count plus one. For example, with 3 saved recordings the file is
        // Recording_4.mp4 in the app's private files directory.
        recordingName = "Recording_" + (database.getRecordingCount() + 1) + ".mp4"
        filePath = File(requireContext().filesDir, recordingName).absolutePath
        // MediaRecorder needs this order: audio source, then output format, then encoder and file,
        // then prepare before start. Calling these in another order throws IllegalStateException.
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(filePath)
            prepare()
            start()
        }
        // elapsedRealtime is monotonic, so the duration saved at stop is not affected by
        // wall-clock changes.
        startTime = SystemClock.elapsedRealtime()
        requireView().findViewById<Button>(R.id.btnRecord).setText(R.string.record_stop)
    }

    /**
     * 녹음을 끝내고 DB에 저장한다. 녹음 중이 아니면 아무것도 하지 않는다.
     */
    fun stopRecording() {
        val mediaRecorder = recorder ?: return
        mediaRecorder.stop()
        mediaRecorder.release()
        // Clearing the field after release makes the next button click start a new recording.
        recorder = null
        requireView().findViewById<Button>(R.id.btnRecord).setText(R.string.record_start)
        // The stored duration is in milliseconds from start to stop. For example, a recording of
        // one minute five seconds is stored as 65000.
        database.insertRecording(recordingName, filePath, SystemClock.elapsedRealtime() - startTime)
    }

    override fun onSaved() {
        // view is null once the fragment's view has been destroyed, so a save that arrives then
        // updates nothing.
        view?.let { showRecordingCount(it) }
    }

    private fun showRecordingCount(view: View) {
        view.findViewById<TextView>(R.id.tvRecordCount).text =
            getString(R.string.record_count, database.getRecordingCount())
    }
}
