/*
 * A Parcelable with no fields. writeToParcel writes nothing and CREATOR returns a new empty
 * instance, so a parcel round trip yields a fresh empty object. The private constructor means new
 * instances come only from CREATOR.
 */
package draritec.fifwallpaper.app14;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {
    public static final Creator<AudioItem> CREATOR = new Creator() {
        @Override
        public final Object[] newArray(int i) {
            return new AudioItem[i];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new AudioItem();
        }
    };

    private AudioItem() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
    }
}
