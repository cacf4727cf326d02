package com.amap.sctx.log;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: the SDK's log
 * settings (four log switches, the file-log switch and the black list), kept parcelled in the
 * SDK's preferences.
 */
public class c implements android.os.Parcelable {
    private boolean debugLog;
    private boolean infoLog;
    private boolean warnLog;
    private boolean errorLog;
    private boolean fileLog;
    private String blackList;

    public c() {
    }

    protected c(android.os.Parcel in) {
        debugLog = in.readByte() != 0;
        infoLog = in.readByte() != 0;
        warnLog = in.readByte() != 0;
        errorLog = in.readByte() != 0;
        fileLog = in.readByte() != 0;
        blackList = in.readString();
    }

    public static final android.os.Parcelable.Creator<c> CREATOR = new android.os.Parcelable.Creator<c>() {
        @Override
        public c createFromParcel(android.os.Parcel in) { return new c(in); }

        @Override
        public c[] newArray(int size) { return new c[size]; }
    };

    public boolean a() { return debugLog; }
    public boolean b() { return infoLog; }
    public boolean c() { return warnLog; }
    public boolean d() { return errorLog; }
    public String e() { return blackList; }
    public boolean f() { return fileLog; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeByte((byte) (debugLog ? 1 : 0));
        dest.writeByte((byte) (infoLog ? 1 : 0));
        dest.writeByte((byte) (warnLog ? 1 : 0));
        dest.writeByte((byte) (errorLog ? 1 : 0));
        dest.writeByte((byte) (fileLog ? 1 : 0));
        dest.writeString(blackList);
    }
}
