package app.consent;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.consent.util.GlobalPrefs;

/**
 * One consent request: its texts, whether it is required, and the user's answer.
 */
public final class ConsentItem implements Parcelable {
    public final String id;
    public boolean consentGiven;
    public boolean viewed;
    public final boolean required;
    public boolean completed;
    public final String date;
    public final String title;
    public final String category;
    public final String what;
    public final String whyNeeded;
    public final String url;

    public ConsentItem(String id, boolean consentGiven, boolean viewed, boolean required, String date, String title,
                       String category, String what, String whyNeeded, String url) {
        this.id = id;
        this.consentGiven = consentGiven;
        this.viewed = viewed;
        this.required = required;
        this.date = date;
        this.title = title;
        this.category = category;
        this.what = what;
        this.whyNeeded = whyNeeded;
        this.url = url;
    }

    /**
     * Stores the answer and whether the request was seen, under keys made from the id.
     */
    public void save(Context context) {
        GlobalPrefs.putBoolean(context, "CONSENT_" + id, consentGiven);
        GlobalPrefs.putBoolean(context, "VIEWED_" + id, viewed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeBooleanArray(new boolean[]{consentGiven, viewed, required, completed});
        out.writeStringArray(new String[]{date, title, category, what, whyNeeded, url});
    }

    public static final Creator<ConsentItem> CREATOR = new Creator<ConsentItem>() {
        @Override
        public ConsentItem createFromParcel(Parcel in) {
            String id = in.readString();
            boolean[] flags = new boolean[4];
            in.readBooleanArray(flags);
            String[] texts = in.createStringArray();
            ConsentItem item = new ConsentItem(id, flags[0], flags[1], flags[2], texts[0], texts[1], texts[2], texts[3], texts[4], texts[5]);
            item.completed = flags[3];
            return item;
        }

        @Override
        public ConsentItem[] newArray(int size) {
            return new ConsentItem[size];
        }
    };
}
