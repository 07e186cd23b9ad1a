package kr.co.dortanix.recoder.storage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for one recording. The constructor that takes a Parcel must read fields in
 * exactly the order writeToParcel writes them, because a Parcel is read by position.
 */
public class Recording implements Parcelable {

    /**
     * Default constructor
     */
    public Recording() {

    }

    /**
     * This method returns the path where the recording is stored in the device.
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * This method returns the sample rate value of the recording file.
     */
    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * This method returns the name of the recording file.
     */
    public String getRecordingName() {
        return recordingName;
    }

    /**
     * This method returns the recording file time added
     */
    public long getTimeAdded() {
        return timeAdded;
    }

    /**
     * This method sets the value of {@link Recording#filePath} variable.
     *
     * @param filePath The value to be set
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * This method sets the value of {@link Recording#bitRate} variable.
     *
     * @param bitRate The value to be set
     */
    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    /**
     * This method sets the value of {@link Recording#sampleRate} variable.
     *
     * @param sampleRate The value to be set
     */
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * This method sets the value of {@link Recording#recordingName} variable.
     *
     * @param recordingName The value to be set
     */
    public void setRecordingName(String recordingName) {
        this.recordingName = recordingName;
    }

    /**
     * This method sets the value of {@link Recording#timeAdded} variable.
     *
     * @param timeAdded The value to be set
     */
    public void setTimeAdded(long timeAdded) {
        this.timeAdded = timeAdded;
    }

    /**
     * Write the values to {@link Parcel}.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        // The order is name, path, bitRate, sampleRate, timeAdded. Changing one side without the
        // other shifts every later read.
        parcel.writeString(recordingName);
        parcel.writeString(filePath);
        parcel.writeInt(bitRate);
        parcel.writeInt(sampleRate);
        parcel.writeLong(timeAdded);
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled representation
     */
    @Override
    public int describeContents() {
        // 0 means no file descriptors are carried in the parcel.
        return 0;
    }

    /**
     * Read from {@link Parcel}.
     */
    public Recording(Parcel parcel) {

        recordingName = parcel.readString();
        filePath = parcel.readString();
        bitRate = parcel.readInt();
        sampleRate = parcel.readInt();
        timeAdded = parcel.readLong();
    }


    private String recordingName;
    private String filePath;
    private int bitRate;
    private int sampleRate;
    private long timeAdded;


    /**
     * Android locates this public static final field by the name CREATOR to rebuild instances, so
     * it must keep that name and those modifiers.
     */
    public static final Creator<Recording> CREATOR = new Creator<Recording>() {
        @Override
        public Recording createFromParcel(Parcel parcel) {
            return new Recording(parcel);
        }

        @Override
        public Recording[] newArray(int size) {
            // The returned array has the requested size and holds only nulls.
            return new Recording[size];
        }
    };
}
