/*
 * Wallpaper record that LitePal can store and that can be passed between components as a
 * Parcelable. The Parcel constructor and writeToParcel must read and write the same fields in the
 * same order. time is in neither, so a copy rebuilt from a Parcel has time null.
 */
package tai.mengzhu.circle.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

public class Bizhi extends LitePalSupport implements Parcelable {
    public long id;
    public String type1;
    public String type2;
    public String time;
    public String title;
    public String smallpicture;
    public String bigpicture;
    public String tags;
    public int dynamic;
    public int like;
    /**
     * The is-prefixed flags default to 0 until set.
     */
    public int islike = 0;
    public int collection;
    public int iscollection = 0;
    public int downloadnum;
    public int isdownload = 0;
    public int isset = 0;
    /**
     * Boxed so it can be null before it is set, though a Parcel round trip turns null into 0.
     */
    public Long lljl;

    public Bizhi() {

    }

    protected Bizhi(Parcel in) {
        id = in.readLong();
        type1 = in.readString();
        type2 = in.readString();
        title = in.readString();
        smallpicture = in.readString();
        bigpicture = in.readString();
        tags = in.readString();
        dynamic = in.readInt();
        like = in.readInt();
        islike = in.readInt();
        collection = in.readInt();
        iscollection = in.readInt();
       downloadnum = in.readInt();
       isdownload = in.readInt();
       isset = in.readInt();
        // Read last to match the final writeLong, and boxed into lljl.
        lljl=in.readLong();
    }

    /**
     * Parcelable requires this static CREATOR field, which the framework uses to rebuild Bizhi
     * objects and arrays.
     */
    public static final Creator<Bizhi> CREATOR = new Creator<Bizhi>() {
        @Override
        public Bizhi createFromParcel(Parcel in) {
            return new Bizhi(in);
        }

        @Override
        public Bizhi[] newArray(int size) {
            return new Bizhi[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(type1);
        dest.writeString(type2);
        dest.writeString(title);
        dest.writeString(smallpicture);
        dest.writeString(bigpicture);
        dest.writeString(tags);
        dest.writeInt(dynamic);
        dest.writeInt(like);
        dest.writeInt(islike);
        dest.writeInt(collection);
        dest.writeInt(iscollection);
        dest.writeInt(downloadnum);
        dest.writeInt(isdownload);
        dest.writeInt(isset);
        // an unset lljl is written as 0 instead of failing on unboxing
        dest.writeLong(lljl != null ? lljl : 0L);
    }


}
