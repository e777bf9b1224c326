/*
 * Static helpers with no shared state: stream copying and quiet closing, a bit count, a callable
 * run under a relaxed StrictMode thread policy, a dynamite module load, and parsers for SEI
 * caption payloads, Vorbis comments and headers, and WAV headers and chunks. readSeiMessages hands
 * qualifying payloads to readCeaCaptions, and parseCommentHeader calls checkVorbisHeader first for
 * an additional header. The parsers handle bad input either by logging and skipping or by throwing
 * ht.
 */
package app.media;

import android.content.Context;
import android.os.StrictMode;
import android.util.Base64;

import com.google.android.gms.internal.ads.f3_2;
import com.google.android.gms.internal.ads.h01;
import com.google.android.gms.internal.ads.ht;
import com.google.android.gms.internal.ads.j0_2;
import com.google.android.gms.internal.ads.k1_2;
import com.google.android.gms.internal.ads.k2_2;
import com.google.android.gms.internal.ads.m90;
import com.google.android.gms.internal.ads.q0_2;
import com.google.android.gms.internal.ads.qu;
import com.google.android.gms.internal.ads.ru;
import com.google.android.gms.internal.ads.s01;
import com.google.android.gms.internal.ads.ss0;
import com.google.android.gms.internal.ads.tq;
import com.google.android.gms.internal.ads.u7_2;
import com.google.android.gms.internal.ads.vq;
import com.google.android.gms.internal.ads.yw0;
import com.google.android.gms.internal.ads.zt0;
import com.google.android.gms.internal.play_billing.p1_2;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.google.android.gms.dynamite.DynamiteModule;

public abstract class MediaUtil {
    /**
     * Null is ignored and an IOException from close is swallowed, but other exceptions still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Copies in 1024-byte reads until read returns -1 and returns the total as a long, so copies
     * past 2 GB still count. With closeStreams set, both streams close in the finally block
     * whether the copy succeeds or throws.
     */
    public static long copyStream(InputStream inputStream, OutputStream outputStream, boolean closeStreams) throws IOException {
        byte[] buffer = new byte[1024];
        long totalBytesWritten = 0;
        try {
            while (true) {
                int bytesRead = inputStream.read(buffer, 0, 1024);
                if (bytesRead == -1) {
                    return totalBytesWritten;
                }
                totalBytesWritten += bytesRead;
                outputStream.write(buffer, 0, bytesRead);
            }
        } finally {
            if (closeStreams) {
                closeQuietly(inputStream);
                closeQuietly(outputStream);
            }
        }
    }

    /**
     * Counts unsigned right shifts until the value reaches zero: 5 (binary 101) gives 3, 8 gives
     * 4, and zero or any negative value gives 0 because the loop needs a positive value.
     */
    public static int bitLength(int value) {
        int bits = 0;
        while (value > 0) {
            value >>>= 1;
            bits++;
        }
        return bits;
    }

    /**
     * Runs the callable under a copy of the current thread policy that also permits disk reads and
     * writes, and restores the saved policy in finally even when the callable throws. Any
     * Throwable is logged, reported through tq and turned into null, so a null return can also
     * mean a failed call.
     */
    public static Object runWithLaxStrictMode(Context context, Callable callable) {
        try {
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            try {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build());
                return callable.call();
            } finally {
                StrictMode.setThreadPolicy(threadPolicy);
            }
        } catch (Throwable e) {
            qu.e("Unexpected exception.", e);
            tq.a(context).f("StrictModeUtil.runWithLaxStrictMode", e);
            return null;
        }
    }

    /**
     * The end of each payload is fixed as position b plus its decoded size before the payload is
     * read, and i() moves there afterwards, so whatever the caption header check reads never
     * shifts the next payload.
     */
    public static void readSeiMessages(long timeUs, yw0 seiBuffer, k1_2[] outputs) {
        int seiValue;
        while (seiBuffer.n() > 1) {
            // Type and size are each a run of 0xFF bytes plus a final byte
            int payloadType = 0;
            while (true) {
                if (seiBuffer.n() == 0) {
                    payloadType = -1;
                    break;
                }
                seiValue = seiBuffer.v();
                // Example: values 255, 255, 10 give 520. If seiBuffer.n() reaches 0 first, the
                // field becomes -1, the size loop then also gets -1, and the malformed branch
                // runs.
                payloadType += seiValue;
                if (seiValue != 255) {
                    break;
                }
            }
            int payloadSize = 0;
            while (true) {
                if (seiBuffer.n() == 0) {
                    payloadSize = -1;
                    break;
                }
                seiValue = seiBuffer.v();
                payloadSize += seiValue;
                if (seiValue != 255) {
                    break;
                }
            }
            int nextPayloadPosition = seiBuffer.b + payloadSize;
            if (payloadSize == -1 || payloadSize > seiBuffer.n()) {
                ss0.f("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                nextPayloadPosition = seiBuffer.c;
            } else if (payloadType == 4 && payloadSize >= 8) {
                int leadingByte = seiBuffer.v();
                int itutT35CountryCode = seiBuffer.z();
                // The identifier is read only for country code 49, while code 47 instead skips one
                // extra value after the terminal byte.
                int identifier = itutT35CountryCode == 49 ? seiBuffer.q() : 0;
                int terminalByte = seiBuffer.v();
                if (itutT35CountryCode == 47) {
                    seiBuffer.j(1);
                }
                boolean validA53Captions = leadingByte == 181 && (itutT35CountryCode == 49 || itutT35CountryCode == 47) && terminalByte == 3;
                if (itutT35CountryCode == 49) {
                    // 1195456820 is "GA94" as a big-endian int
                    validA53Captions &= identifier == 1195456820;
                }
                if (validA53Captions) {
                    readCeaCaptions(timeUs, seiBuffer, outputs);
                }
            }
            seiBuffer.i(nextPayloadPosition);
        }
    }

    /**
     * Each comment is split at its first '=' only, so "A=B=C" gives key A and value B=C, while a
     * string with no '=' is logged and dropped. Returns null rather than an empty vq when no entry
     * is kept.
     */
    public static vq parseVorbisComments(List list) {
        ArrayList entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String comment = (String) list.get(i);
            int staticValue = s01.a;
            String[] keyAndValue = comment.split("=", 2);
            if (keyAndValue.length != 2) {
                ss0.f("VorbisUtil", "Failed to parse Vorbis comment: ".concat(comment));
            } else if (keyAndValue[0].equals("METADATA_BLOCK_PICTURE")) {
                try {
                    // A bad encoding or an unparseable picture throws a RuntimeException, which is
                    // logged so that only this entry is lost.
                    byte[] pictureData = Base64.decode(keyAndValue[1], 0);
                    entries.add(k2_2.a(new yw0(pictureData)));
                } catch (RuntimeException e) {
                    ss0.g("VorbisUtil", "Failed to parse vorbis picture", e);
                }
            } else {
                entries.add(new f3_2(keyAndValue[0], keyAndValue[1]));
            }
        }
        if (entries.isEmpty()) {
            return null;
        }
        return new vq(entries);
    }

    /**
     * Bit 64 of the header gates all output, and its low five bits count 3-byte entries: header
     * 0x45 (69) has bit 64 set and count 5, so 15 bytes go to each output, while 0x1F writes
     * nothing.
     */
    public static void readCeaCaptions(long timeUs, yw0 ccDataBuffer, k1_2[] outputs) {
        int byteCount;
        int captionDataHeader = ccDataBuffer.v();
        if ((captionDataHeader & 64) != 0) {
            int ccCount = captionDataHeader & 31;
            ccDataBuffer.j(1);
            int sampleSize = ccDataBuffer.b;
            for (k1_2 output : outputs) {
                byteCount = ccCount * 3;
                // Every output reads the same caption bytes
                ccDataBuffer.i(sampleSize);
                output.c(byteCount, ccDataBuffer);
                zt0.S1(timeUs != -9223372036854775807L);
                output.d(timeUs, 1, byteCount, 0, null);
            }
        }
    }

    /**
     * Reads a length-prefixed vendor string, a comment count and that many length-prefixed
     * strings, all decoded with h01.c. A last header must end with a value whose low bit is 1,
     * otherwise ht is thrown.
     */
    public static m90 parseCommentHeader(yw0 commentHeader, boolean isAdditionalHeader, boolean isLastHeader) throws ht {
        if (isAdditionalHeader) {
            checkVorbisHeader(3, commentHeader, false);
        }
        String vendor = commentHeader.a((int) commentHeader.B(), h01.c);
        long userListLength = commentHeader.B();
        // Each comment is prefixed by a 4-byte length, so the count cannot exceed the remaining bytes / 4
        if (userListLength > commentHeader.n() / 4) {
            throw ht.a("comment count exceeds header size: " + userListLength, null);
        }
        String[] userList = new String[(int) userListLength];
        for (int i = 0; i < userListLength; i += 1) {
            userList[i] = commentHeader.a((int) commentHeader.B(), h01.c);
        }
        if (isLastHeader) {
            if ((commentHeader.v() & 1) == 0) {
                throw ht.a("framing bit expected to be set", null);
            }
        }
        return new m90(vendor, userList);
    }

    /**
     * Prefers the remote module version; any Exception from loading is wrapped in ru, so callers
     * handle a single type.
     */
    public static DynamiteModule loadDynamiteModule(Context context) throws ru {
        try {
            return DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.ads.dynamite");
        } catch (Exception e) {
            throw new ru(e);
        }
    }

    /**
     * A wrong id returns false instead of throwing. input must also be a j0_2, or the cast throws
     * ClassCastException.
     */
    public static boolean isWavFile(q0_2 input) throws IOException {
        yw0 scratch = new yw0(8);
        int chunkHeaderId = u7_2.a(input, scratch).a;
        // "RIFF" or "RF64"
        if (chunkHeaderId != 1380533830 && chunkHeaderId != 1380333108) {
            return false;
        }
        ((j0_2) input).K(scratch.a, 0, 4, false);
        scratch.i(0);
        int riffFormat = scratch.q();
        // "WAVE"
        if (riffFormat != 1463899717) {
            ss0.c("WavHeaderReader", "Unsupported form type: " + riffFormat);
            return false;
        }
        return true;
    }

    /**
     * Skips each non-matching chunk by its b value plus 8 (b = 100 skips 108). The sum is a long,
     * so a size near the int limit throws ht before the int cast instead of wrapping negative.
     */
    public static u7_2 findWavChunk(int chunkHeaderId, q0_2 input, yw0 chunkData) throws IOException {
        u7_2 chunkHeader = u7_2.a(input, chunkData);
        while (chunkHeader.a != chunkHeaderId) {
            p1_2.x("Ignoring unknown WAV chunk: ", chunkHeader.a, "WavHeaderReader");
            long bytesToSearch = chunkHeader.b + 8L;
            if (bytesToSearch > 2147483647L) {
                throw ht.b("Chunk is too large (~2GB+) to skip; id: " + chunkHeader.a);
            }
            ((j0_2) input).f((int) bytesToSearch);
            chunkHeader = u7_2.a(input, chunkData);
        }
        return chunkHeader;
    }

    /**
     * Needs at least 7 values, then the type value, then six fixed values checked in order, with
     * the && chain stopping at the first mismatch. When quiet is set, failures return false;
     * otherwise they throw ht, with headerType shown in hex.
     */
    public static boolean checkVorbisHeader(int headerType, yw0 data, boolean quiet) throws ht {
        if (data.n() < 7) {
            if (!quiet) {
                throw ht.a("too short header: " + data.n(), null);
            }
            return false;
        } else if (data.v() != headerType) {
            if (!quiet) {
                throw ht.a("expected header type " + Integer.toHexString(headerType), null);
            }
            return false;
        } else if (data.v() == 118 && data.v() == 111 && data.v() == 114 && data.v() == 98 && data.v() == 105 && data.v() == 115) {
            // Bytes spell "vorbis"
            return true;
        } else {
            if (!quiet) {
                throw ht.a("expected characters 'vorbis'", null);
            }
            return false;
        }
    }
}
