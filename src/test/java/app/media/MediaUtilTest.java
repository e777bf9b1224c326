/*
 * Tests the helpers of MediaUtil on small hand-built inputs: stream copying and closing, bit
 * length, strict-mode wrapping, Vorbis comment parsing, WAV header and chunk search, and SEI
 * message reading.
 */
package app.media;

import static org.junit.Assert.*;

import com.google.android.gms.internal.ads.f3_2;
import com.google.android.gms.internal.ads.ht;
import com.google.android.gms.internal.ads.j0_2;
import com.google.android.gms.internal.ads.k1_2;
import com.google.android.gms.internal.ads.m90;
import com.google.android.gms.internal.ads.ru;
import com.google.android.gms.internal.ads.yw0;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilTest {
    @Test
    public void streamHelpers() throws Exception {
        boolean[] closed = {false, false};
        ByteArrayInputStream in = new ByteArrayInputStream(new byte[3000]) {
            // Overriding close records in closed whether copyStream closed each stream.
            public void close() { closed[0] = true; }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream() {
            public void close() { closed[1] = true; }
        };
        // With the third argument true, all 3000 bytes are copied and both streams are closed.
        assertEquals(3000, MediaUtil.copyStream(in, out, true));
        assertEquals(3000, out.size());
        assertTrue(closed[0] && closed[1]);
        MediaUtil.closeQuietly(null);
        // Neither a null nor a closeable that throws IOException may escape closeQuietly.
        MediaUtil.closeQuietly(() -> { throw new IOException(); });
        // 5 is binary 101, three bits long; -1 gives 0.
        assertEquals(3, MediaUtil.bitLength(5));
        assertEquals(0, MediaUtil.bitLength(-1));
        assertEquals("v", MediaUtil.runWithLaxStrictMode(RuntimeEnvironment.getApplication(), () -> "v"));
        // A task that throws yields null instead of the exception.
        assertNull(MediaUtil.runWithLaxStrictMode(RuntimeEnvironment.getApplication(), () -> { throw new Exception(); }));
        // Under Robolectric the module load is expected to throw ru.
        assertThrows(ru.class, () -> MediaUtil.loadDynamiteModule(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void vorbis() throws Exception {
        // The entry bad has no = and is dropped. Values are split at the first =, so ARTIST keeps
        // a=b and X= gives an empty value.
        List entries = MediaUtil.parseVorbisComments(Arrays.asList("ARTIST=a=b", "bad", "X=")).entries;
        assertEquals(2, entries.size());
        assertEquals("a=b", ((f3_2) entries.get(0)).value);
        assertEquals("", ((f3_2) entries.get(1)).value);
        // With no usable entry the result is null rather than an empty result.
        assertNull(MediaUtil.parseVorbisComments(Arrays.asList("bad")));

        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(new byte[]{3, 'v', 'o', 'r', 'b', 'i', 's', 2, 0, 0, 0, 'v', 'e', 1, 0, 0, 0, 3, 0, 0, 0, 'A', '=', 'b', 1});
        m90 header = MediaUtil.parseCommentHeader(new yw0(b.toByteArray()), true, true);
        assertEquals("ve", header.vendor);
        assertEquals("A=b", header.comments[0]);
        byte[] noFraming = b.toByteArray();
        noFraming[noFraming.length - 1] = 0;
        assertThrows(ht.class, () -> MediaUtil.parseCommentHeader(new yw0(noFraming), true, true));
        // The same bytes checked against 1 are rejected.
        assertFalse(MediaUtil.checkVorbisHeader(1, new yw0(b.toByteArray()), true));
    }

    @Test
    public void wavChunks() throws Exception {
        byte[] wav = {'R', 'I', 'F', 'F', 4, 0, 0, 0, 'W', 'A', 'V', 'E'};
        assertTrue(MediaUtil.isWavFile(new j0_2(wav)));
        // Changing the last header byte to X makes the check fail.
        wav[11] = 'X';
        assertFalse(MediaUtil.isWavFile(new j0_2(wav)));
        byte[] chunks = {'f', 'm', 't', ' ', 4, 0, 0, 0, 1, 2, 3, 4, 'd', 'a', 't', 'a', 2, 0, 0, 0, 5, 6};
        j0_2 input = new j0_2(chunks);
        assertEquals(2, MediaUtil.findWavChunk(0x64617461, input, new yw0(8)).b);
        assertEquals(12, input.position);
    }

    @Test
    public void seiCaptions() {
        byte[] sei = {4, 13, (byte) 181, 0, 49, 'G', 'A', '9', '4', 3, 0x41, (byte) 0xFF, 1, 2, 3, (byte) 0x80};
        List<Object> got = new ArrayList<>();
        k1_2 output = new k1_2() {
            public void c(int length, yw0 data) { got.add(length); got.add(data.v()); data.j(length - 1); }
            public void d(long timeUs, int flags, int size, int offset, Object crypto) { got.add(timeUs); }
        };
        MediaUtil.readSeiMessages(1000, new yw0(sei), new k1_2[]{output});
        // The expected list holds one callback with length 3, a 1 read from the data, and then the
        // time 1000 that was passed in.
        assertEquals(Arrays.asList(3, 1, 1000L), got);
    }
}
