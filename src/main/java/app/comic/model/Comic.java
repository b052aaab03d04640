/*
 * Holds one comic row: nullable id, link, position, posting time, image and thumbnail strings, and
 * a favourite flag. Extra constructors fill in defaults, and equals, hashCode and toString work
 * over all seven fields, with null-safe comparisons for the reference fields.
 */
package app.comic.model;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class Comic {

    /**
     * Nullable, so a comic built with the no-argument constructor has no id until one is assigned.
     */
    public Long id;

    public String link;

    public int position;

    /**
     * Converted to and from a nullable long column by the DAO's converter.
     */
    public DateTime timePosted;

    public String image;

    public String imageThumbnail;

    public boolean favourite;

    public Comic(final Long id,final String link,final int position,final DateTime timePosted,final String image,final String imageThumbnail,final boolean favourite) {
        this.id = id;
        this.link = link;
        this.position = position;
        this.timePosted = timePosted;
        this.image = image;
        this.imageThumbnail = imageThumbnail;
        this.favourite = favourite;
    }

    /**
     * Same as the full constructor, with favourite fixed to false.
     */
    public Comic(final Long id,final String link,final int position,final DateTime timePosted,final String image,final String imageThumbnail) {
        this(id, link, position, timePosted, image, imageThumbnail, false);
    }

    /**
     * Defaults are a null id, empty strings, position 0 and the current time from new DateTime().
     */
    public Comic() {
        this(null, "", 0, new DateTime(), "", "", false);
    }

    /**
     * Only bit 64 of mask is read. If it is set, favourite becomes false whatever was passed;
     * otherwise the argument is kept. For example, mask 64 with favourite true yields false, and
     * mask 0 keeps true.
     */
    public Comic(final Long id,final String link,final int position,final DateTime timePosted,final String image,final String imageThumbnail,final boolean favourite,int mask) {
        this(
                id,
                link,
                position,
                timePosted,
                image,
                imageThumbnail,
                (mask & 64) != 0 ? false : favourite);
    }

    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof Comic) {
                final Comic comic = (Comic)o;
                // Intrinsics.areEqual treats two nulls as equal, so two comics with null ids and
                // otherwise matching fields compare equal.
                if (Intrinsics.areEqual(this.id, comic.id) && Intrinsics.areEqual(this.link, comic.link) && this.position == comic.position && Intrinsics.areEqual(this.timePosted, comic.timePosted) && Intrinsics.areEqual(this.image, comic.image) && Intrinsics.areEqual(this.imageThumbnail, comic.imageThumbnail) && this.favourite == comic.favourite) {
                    return true;
                }
                else {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        else {
            return true;
        }
    }

    public int hashCode() {
        final Long id = this.id;
        final int n = id != null ? id.hashCode() : 0;
        final String link = this.link;
        final int n2 = link != null ? link.hashCode() : 0;
        final int position = this.position;
        final DateTime timePosted = this.timePosted;
        final int n3 = timePosted != null ? timePosted.hashCode() : 0;
        final String image = this.image;
        final int n4 = image != null ? image.hashCode() : 0;
        final String imageThumbnail = this.imageThumbnail;
        final int n5 = imageThumbnail != null ? imageThumbnail.hashCode() : 0;
        final boolean favourite = this.favourite;
        // n6 ends up 1 when favourite is true and 0 when it is false.
        int n6 = 1;
        if (!favourite) {
            n6 = (favourite ? 1 : 0);
        }
        // Combines the seven fields with the multiplier 31. Because these are the fields equals
        // compares, equal comics get equal hashes.
        return ((((((n * 31 + n2) * 31 + position) * 31 + n3) * 31 + n4) * 31 + n5) * 31 + n6);
    }

    public String toString() {
        return "Comic(id=" + this.id + ", link=" + this.link + ", position=" + this.position + ", timePosted=" + this.timePosted + ", image=" + this.image + ", imageThumbnail=" + this.imageThumbnail + ", favourite=" + this.favourite + ")";
    }
}
