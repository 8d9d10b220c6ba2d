package host;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the device's media decoder under Robolectric. Robolectric's MediaPlayer only plays
 * sources it was told about, so MediaPlayer.create(context, R.raw.x) gives null. This one makes
 * the app's own raw resources (android.resource://package/id) known when they are opened, with a
 * duration estimated from the file's size (128 kbit/s); sources a test described are left alone.
 */
@Implements(MediaPlayer.class)
public class MediaPlayerShadow extends ShadowMediaPlayer {

	private static final int BYTES_PER_MILLI = 128000 / 8 / 1000;
	/** Robolectric's player spins on looping sources of a few milliseconds, such as silent placeholders. */
	private static final int MIN_DURATION_MILLIS = 60000;

	@Override
	@Implementation
	protected void setDataSource(String path) throws IOException {
		DataSource source = DataSource.toDataSource(path);
		Context app = RuntimeEnvironment.getApplication();
		Uri uri = Uri.parse(path);
		String id = uri.getLastPathSegment();
		if (getMediaInfo(source) == null && "android.resource".equals(uri.getScheme())
				&& app.getPackageName().equals(uri.getAuthority()) && id != null && id.matches("\\d+")) {
			addMediaInfo(source, new MediaInfo(Math.max(MIN_DURATION_MILLIS, durationOf(app, Integer.parseInt(id))), 0));
		}
		super.setDataSource(path);
	}

	private static int durationOf(Context app, int resId) throws IOException {
		long size = 0;
		InputStream in = app.getResources().openRawResource(resId);
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				size += n;
			}
		} finally {
			in.close();
		}
		return (int) Math.max(1, size / BYTES_PER_MILLI);
	}
}
