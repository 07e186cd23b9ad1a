package kr.co.dortanix.recoder.callback;

/**
 * 녹음 DB저장 Callback
 */
public interface RecordingSavedListener {

    /**
     * Called from RecordingDatabase.insertRecording after each insert attempt, on the caller's
     * thread.
     */
    void onSaved();
}
