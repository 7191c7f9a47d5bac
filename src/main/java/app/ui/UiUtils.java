/*
 * Static helpers that share no state and each work only on their arguments. One parses a clock
 * reference from an MPEG transport stream packet; the rest map strings through parallel arrays,
 * look up a string resource, replace spans, format object identities, CSS selectors and rgba
 * colors, list font files, tag a view with a saved-state owner and load an asset typeface.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aleezy.photogallery.lyricalvideomaker.R;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.savedstate.SavedStateRegistryOwner;
import kotlin.jvm.internal.Intrinsics;
import ya.PackageNames;

public class UiUtils
{
    /**
      * Reads the program clock reference from a transport stream packet.
      * Returns C.TIME_UNSET if the packet carries none or its PID
      * does not match.
      *
      * @param packetStartPosition The start position of the packet.
      * @param marker The PID the packet is expected to carry.
      */
    public static long readTimestamp(ParsableByteArray input, int packetStartPosition, int marker)
    {
        input.setPosition(packetStartPosition);

        if(input.bytesLeft() < 5)
        {
            // C.TIME_UNSET is one above Long.MIN_VALUE and is returned on every path that
            // finds no timestamp.
            return C.TIME_UNSET;
        }

        // Reads the sync byte and three header bytes as one big-endian int, so the flags and PID
        // sit in its low 24 bits.
        int sync = input.readInt();

        // Bit 0x800000 is the transport error indicator and bits 0x1fff00 hold the 13-bit PID, so
        // an errored packet or another PID yields no timestamp.
        int markerValue = (0x800000 & sync) != 0 ? 1 : 0;
        int pid = (sync & 0x1fff00) >> 8;

        if(markerValue != 0 || pid != marker)
        {
            return C.TIME_UNSET;
        }

        // Bit 0x20 of the last header byte flags an adaptation field, which is where the clock
        // reference lives.
        markerValue = (sync & 0x20) != 0 ? 1 : 0;

        if(markerValue == 0)
        {
            return C.TIME_UNSET;
        }

        // The first byte read is the adaptation field length; both checks must cover the flags
        // byte plus six clock bytes.
        if(input.readUnsignedByte() >= 7 && input.bytesLeft() >= 7)
        {
            markerValue = (input.readUnsignedByte() & 0x10) == 16 ? 1 : 0;

            if(markerValue != 0)
            {
                byte[] timestamp = new byte[6];

                System.arraycopy(input.getData(), input.getPosition(), timestamp, 0, timestamp.length);
                input.skipBytes(timestamp.length);

                // Assembles the 33-bit clock base from the first four bytes and the top bit of the
                // fifth: bytes 0,0,0,1,0x80 give 2 + 1 = 3. The rest of the fifth byte and the
                // sixth byte are dropped.
                return (timestamp[0] & 0xffL) << 25 | (timestamp[1] & 0xffL) << 17 |
                    (timestamp[2] & 0xffL) << 9 | (timestamp[3] & 0xffL) << 1 | (timestamp[4]
                    & 0xffL) >> 7;
            }
        }

        return C.TIME_UNSET;
    }


    /**
     * Returns mapped[i] for the first i where expected[i] equals actual, with null matching null:
     * for "b", {"a","b"} and {"x","y"} it returns "y". Entries past the shorter array are ignored,
     * and no match returns null.
     */
    public static String mapValue(String actual, String[] expected, String[] mapped)
    {
        for(int i = 0, alen = Math.min(expected.length, mapped.length); i < alen; i ++)
        {
            String expectedOption = expected[i];

            if(actual == null && expectedOption == null || actual != null && actual.equals(expectedOption))
            {
                return mapped[i];
            }
        }

        return null;
    }

    public static String readAppIdResource(Context context, String packageName, String resourcePackage)
    {
        Objects.requireNonNull(context, "null reference");

        Resources resources = context.getResources();

        if(TextUtils.isEmpty(resourcePackage))
        {
            resourcePackage = PackageNames.resolvePackageName(context);
        }

        // getIdentifier returns 0 when no string of that name exists in the package, and that case
        // maps to null below.
        int identifier = resources.getIdentifier("google_app_id", "string", resourcePackage);

        try
        {
            return identifier != 0 ? resources.getString(identifier) : null;
        }
        catch(Resources.NotFoundException unused)
        {
            // A missing resource yields null.
        }

        return null;

    }


    public static void replaceSpan(Spannable spannable, Object newSpan, int startIndex, int endIndex, int flags)
    {
        // Removes only spans of the new span's class with exactly the same range and flags, so
        // repeated calls don't stack duplicates while other spans stay.
        for (final Object span : spannable.getSpans(startIndex, endIndex, newSpan.getClass()))
        {
            if (spannable.getSpanStart(span) == startIndex &&
                spannable.getSpanEnd(span) == endIndex &&
                spannable.getSpanFlags(span) == flags)
            {
                spannable.removeSpan(span);
            }
        }
        spannable.setSpan(newSpan, startIndex, endIndex, flags);
    }


    public static void appendObjectId(Object obj, StringBuilder builder)
    {
        if (obj == null)
        {
            builder.append("null");
            return;
        }
        // Uses the simple name; when that is empty, it uses the part of getName() after its last
        // character 46, or the full name if that index is not above zero.
        builder.append(
            ! (obj.getClass().getSimpleName().length() > 0) ?
                (obj.getClass().getName().lastIndexOf(46) > 0 ?
                    obj.getClass().getName().substring(obj.getClass().getName().lastIndexOf(46) + 1) :
                    obj.getClass().getName()) : obj.getClass().getSimpleName()
        );
        builder.append('{');
        builder.append(Integer.toHexString(System.identityHashCode(obj)));
    }



    public static String buildClassSelector(final String classSelectorBase)
    {
        // For "btn" this gives ".btn,.btn *", which matches elements with the class and all their
        // descendants.
        return "." + classSelectorBase + ",." + classSelectorBase + " *";
    }

    public static List<String> getFontFileNames()
    {
        // A new mutable list is built on each call, in the order the names are added.
        ArrayList<String> fonts = new ArrayList<String>();

        fonts.add("36.ttf");
        fonts.add("1.ttf");
        fonts.add("7.ttf");
        fonts.add("8.ttf");
        fonts.add("14.ttf");
        fonts.add("17.ttf");
        fonts.add("24.ttf");
        fonts.add("25.ttf");
        fonts.add("35.ttf");
        fonts.add("23.ttf");
        fonts.add("30.ttf");
        fonts.add("18.ttf");
        fonts.add("19.ttf");
        fonts.add("21.ttf");
        fonts.add("00.ttf");

        return fonts;
    }

    public static final void setSavedStateRegistryOwner(View view, SavedStateRegistryOwner owner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // The owner is stored as the view's tag under this id key, replacing any earlier value
        // there.
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
    }

    public static void setFontFromAsset(Context context, TextView view, String fontPath) {
        // fontPath is relative to the assets fonts folder: "1.ttf" loads "fonts/1.ttf".
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontPath ));
    }

    public static String colorToRgbaString(int color) {
        // Alpha is scaled from 0-255 to 0-1 with three decimals in an invariant locale, so
        // 0x80FF0000 gives "rgba(255,0,0,0.502)".
        return Util.formatInvariant("rgba(%d,%d,%d,%.3f)", Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0);
    }




}
