/*
 * Writes a Recording to a Parcel, reads it back through CREATOR, and checks that name, file path,
 * sample rate and time added survive the trip.
 */
package kr.co.dortanix.recoder.storage;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Covers Recording's Parcel round trip. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    @Test
    public void parcelRoundTripKeepsFields() {
        Recording recording = new Recording();
        recording.setRecordingName("memo");
        recording.setFilePath("/files/memo.m4a");
        recording.setBitRate(128000);
        recording.setSampleRate(44100);
        // This millisecond value is larger than an int can hold, so reading it back unchanged
        // shows time added is carried as a long.
        recording.setTimeAdded(1234567890123L);

        Parcel parcel = Parcel.obtain();
        recording.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it must be rewound to 0 before
        // reading.
        parcel.setDataPosition(0);
        Recording copy = Recording.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after CREATOR has read every field into the copy.
        parcel.recycle();

        assertEquals("memo", copy.getRecordingName());
        assertEquals("/files/memo.m4a", copy.getFilePath());
        assertEquals(44100, copy.getSampleRate());
        assertEquals(1234567890123L, copy.getTimeAdded());
    }
}
