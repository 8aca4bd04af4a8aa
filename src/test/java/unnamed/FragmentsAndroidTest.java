/*
 * Robolectric tests of the classes in unnamed that work with Google Play services and AndroidX
 * types: safe-parcel creators, the telemetry reporter, a binder proxy for a map marker, the image
 * cache, font helpers and view tree owner tags. Parcels are the common thread. Objects are
 * written, the parcel is rewound and they are read back through the class under test, and the
 * marker proxy's calls are answered by a stub that writes its replies into a Parcel. Everything
 * runs on the Robolectric application context.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.core.provider.FontsContractCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.safetynet.HarmfulAppsData;
import com.google.android.gms.safetynet.zzd;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The library pieces in unnamed that run on Android classes. */
@RunWith(RobolectricTestRunner.class)
public class FragmentsAndroidTest {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Writes the object, rewinds to position 0 and reads it back with the creator; without the
     * rewind the read would start past the written data. A round trip passes only when the creator
     * reads the fields in the layout that writeToParcel used.
     */
    static Object readBack(Parcelable written, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        written.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void safeParcelCreatorsReadWhatTheirClassWrote() {
        // The five constructor arguments come back through the getters in order: version 3,
        // invocation telemetry on, timing telemetry off, batch period 5 and at most 6 invocations
        // per batch.
        RootTelemetryConfiguration config = (RootTelemetryConfiguration) readBack(
                new RootTelemetryConfiguration(3, true, false, 5, 6), new RootTelemetryConfigurationCreator());
        assertEquals(3, config.getVersion());
        assertTrue(config.getMethodInvocationTelemetryEnabled());
        assertFalse(config.getMethodTimingTelemetryEnabled());
        assertEquals(5, config.getBatchPeriodMillis());
        assertEquals(6, config.getMaxMethodInvocationsInBatch());

        WebImage image = (WebImage) readBack(new WebImage(Uri.parse("http://x/y.png"), 4, 5), new WebImageCreator());
        assertEquals(Uri.parse("http://x/y.png"), image.getUrl());
        assertEquals(4, image.getWidth());
        assertEquals(5, image.getHeight());

        // The result's fields are compared directly: zzf holds the long, zzg the array of harmful
        // apps with package name and hash bytes, and zzh the int.
        zzd apps = (zzd) readBack(new zzd(9L, new HarmfulAppsData[] {new HarmfulAppsData("a.b", new byte[] {1}, 2)}, 3, true),
                new HarmfulAppsResultCreator());
        assertEquals(9L, apps.zzf);
        assertEquals("a.b", apps.zzg[0].apkPackageName);
        assertArrayEquals(new byte[] {1}, apps.zzg[0].apkSha256);
        assertEquals(3, apps.zzh);
    }

    @Test
    public void telemetryReporterMapsAFailedCallToItsStatus() {
        // A minimal client with id 7 and placeholder descriptor and action; it is never connected,
        // only wrapped so that the manager can hand back a connection for it.
        GmsClient<IInterface> client = new GmsClient<IInterface>(context(), Looper.getMainLooper(), 7,
                new ClientSettings(null, new HashSet<>(), new HashMap<>(), 0, null, "p", "c", null)) {
            @Override protected IInterface createServiceInterface(IBinder binder) { return null; }
            @Override protected String getServiceDescriptor() { return "d"; }
            @Override protected String getStartServiceAction() { return "a"; }
        };
        ApiConnection<?> connection = new ApiConnection<>(client);
        List<MethodInvocation> logged = new ArrayList<>();
        // The fake manager reports telemetry as available, returns that one connection for any
        // API, and records each logged invocation instead of sending it.
        ApiManager manager = new ApiManager() {
            public boolean isTelemetryAvailable() { return true; }
            public ApiConnection<?> getConnection(com.google.android.gms.common.api.internal.ApiKey<?> api) { return connection; }
            public void logMethodInvocation(MethodInvocation invocation, int bucket, int period, int ratio) { logged.add(invocation); }
        };
        // Three outcomes under method key 5: an ApiException with status 8 logs status 8, an
        // exception that is not an ApiException logs 101, and success logs 0. Both failures log -1
        // as the connection result code, while success logs 0.
        TelemetryReporter.<String>create(manager, 5, null).onComplete(Tasks.forException(new ApiException(new Status(8))));
        TelemetryReporter.<String>create(manager, 5, null).onComplete(Tasks.forException(new IllegalStateException()));
        TelemetryReporter.<String>create(manager, 5, null).onComplete(Tasks.forResult("ok"));

        assertArrayEquals(new int[] {5, 8, -1}, codes(logged.get(0)));
        assertArrayEquals(new int[] {5, 101, -1}, codes(logged.get(1)));
        assertArrayEquals(new int[] {5, 0, 0}, codes(logged.get(2)));
    }

    /** Method key, status code and connection result code: the invocation's fields 1 to 3. */
    static int[] codes(MethodInvocation invocation) {
        // Reads the parcel without the class's own creator: validateObjectHeader consumes the
        // object header, then each readHeader supplies the next field's header to readInt. This
        // only works while fields 1 to 3 are the first three written and all of them are ints.
        Parcel parcel = Parcel.obtain();
        invocation.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SafeParcelReader.validateObjectHeader(parcel);
        int[] codes = new int[3];
        for (int i = 0; i < 3; i++) {
            codes[i] = SafeParcelReader.readInt(parcel, SafeParcelReader.readHeader(parcel));
        }
        return codes;
    }

    @Test
    public void binderStubDispatchesTransactions() throws Exception {
        List<Integer> codes = new ArrayList<>();
        // The stub answers calls made for the marker interface descriptor. Each reply starts with
        // writeNoException because the proxy reads the exception header before the result. Code 6
        // replies with an id string, code 4 with a flag of 1 and then a LatLng so that the proxy
        // reads a non-null parcelable, and any other code replies with nothing more.
        BinderStub stub = new BinderStub("com.google.android.gms.maps.model.internal.IMarkerDelegate") {
            @Override
            public boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
                codes.add(code);
                reply.writeNoException();
                if (code == 6) {
                    reply.writeString("m1");
                } else if (code == 4) {
                    reply.writeInt(1);
                    new LatLng(1, 2).writeToParcel(reply, 0);
                }
                return true;
            }
        };
        MarkerDelegateProxy marker = new MarkerDelegateProxy(stub);
        assertEquals("m1", marker.getId());
        assertEquals(new LatLng(1, 2), marker.getPosition());
        marker.remove();
        // The recorded codes show the order of the three calls: getId sends 6, getPosition sends 4
        // and remove sends 12.
        assertEquals(List.of(6, 4, 12), codes);

        // A call written for another interface is refused before it is dispatched
        try {
            // This stub's descriptor is "other" while the proxy writes the marker interface token,
            // so the mismatch reaches the caller as a SecurityException.
            new MarkerDelegateProxy(new BinderStub("other")).getId();
            fail();
        } catch (SecurityException expected) {
        }
    }

    @Test
    public void imageCacheStoresAndReturnsAStream() throws Exception {
        Uri uri = Uri.parse("https://scontent.xx.fbcdn.net/a.jpg");
        // Nothing has been stored for this URI yet, so the lookup returns null.
        assertNull(ImageCacheUtils.getCachedStream(uri, context()));
        // A fake connection that reports 200 and serves the body "image"; connect and disconnect
        // do nothing, so no network is touched.
        HttpURLConnection connection = new HttpURLConnection(new URL(uri.toString())) {
            @Override public void disconnect() { }
            @Override public boolean usingProxy() { return false; }
            @Override public void connect() { }
            @Override public int getResponseCode() { return HTTP_OK; }
            @Override public InputStream getInputStream() { return new ByteArrayInputStream("image".getBytes()); }
        };
        // wrapResponseStream returns a stream over the response that also feeds the cache. The
        // whole body is read and the stream closed before the cache is queried, and after that the
        // same URI yields the stored bytes.
        InputStream response = ImageCacheUtils.wrapResponseStream(context(), connection);
        assertEquals("image", new String(response.readAllBytes()));
        response.close();
        assertEquals("image", new String(ImageCacheUtils.getCachedStream(uri, context()).readAllBytes()));
        // Only the stored URI is found: a URI on another host and a relative path both give null.
        assertNull(ImageCacheUtils.getCachedStream(Uri.parse("https://example.com/a.jpg"), context()));
        assertNull(ImageCacheUtils.getCachedStream(Uri.parse("images/a.jpg"), context()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the real font loader: a file that is no font gives null
    public void typefaceAndFontFileHelpersLoadAFontFile() throws Exception {
        // The font bytes come from the app's assets and are written to a temp file; mapping that
        // file back must give a buffer whose remaining size equals the number of bytes written.
        byte[] font = context().getAssets().open("fonts/trebuc.ttf").readAllBytes();
        File file = FontFileUtils.createTempFontFile(context());
        assertTrue(FontFileUtils.writeStreamToFile(file, new ByteArrayInputStream(font)));
        Uri uri = Uri.fromFile(file);
        ByteBuffer buffer = FontFileUtils.mapUriToBuffer(context(), null, uri);
        assertEquals(font.length, buffer.remaining());

        // The FontInfo points at that file with TTC index 0, weight 400, not italic, and result
        // code 0, which marks the font as found.
        Typeface typeface = TypefaceCompat.createFromFontInfo(context(), null,
                new FontsContractCompat.FontInfo[] {new FontsContractCompat.FontInfo(uri, 0, 400, false, 0)},
                Typeface.NORMAL);
        assertNotNull(typeface);
    }

    @Test
    public void viewTreeOwnersAreSetOnAView() {
        // Both owners return null from every method because the test checks only their identity.
        View view = new View(context());
        LifecycleOwner lifecycleOwner = () -> null;
        SavedStateRegistryOwner savedStateOwner = new SavedStateRegistryOwner() {
            public SavedStateRegistry getSavedStateRegistry() { return null; }
            public Lifecycle getLifecycle() { return null; }
        };
        ViewTreeOwners.setViewLifecycleOwner(view, lifecycleOwner);
        ViewTreeSavedStateOwner.set(view, savedStateOwner);
        // Each owner is stored as a view tag under its own id, and getTag gives back the same
        // object.
        assertSame(lifecycleOwner, view.getTag(ViewTagIds.view_tree_lifecycle_owner));
        assertSame(savedStateOwner, view.getTag(SavedStateIds.view_tree_saved_state_registry_owner));
    }
}
