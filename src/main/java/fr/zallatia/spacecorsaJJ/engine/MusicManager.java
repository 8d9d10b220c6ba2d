/*
 * Plays one looping background track at a time from seven MediaPlayer instances that are created
 * when the manager is built. playMusicResource selects a track by raw resource id and pauses the
 * previous one. curPlaying remembers the selection, so pauseMusic and resumeMusic act on it. The
 * enabled flag and the volume are read from ObjectRegistry's config on each call, so changes apply
 * at the next play or resume.
 */
package fr.zallatia.spacecorsaJJ.engine;

import android.content.Context;
import android.media.MediaPlayer;

import fr.zallatia.spacecorsaJJ.R;

public class MusicManager {

	private Context context;
	/**
	 * curPlaying stays null until a known track is first played, and after that it always refers
	 * to one of the seven players above.
	 */
	public MediaPlayer mpSpace1, mpSpace2, mpSpace3, mploopElectro, mploopEtrange, mploopSerenity, mpSpaceVoyager, curPlaying = null;

	private static final int STRESS_MUSIC_ID = R.raw.voyager;

	public MusicManager(Context context) {
		this.context = context;
		this.initMusic();
	}

	/**
	 * Every player is set to loop, so a track repeats until it is paused.
	 */
	private void initMusic() {
		this.mpSpace1 = MediaPlayer.create(this.context, R.raw.space1);
		this.mpSpace1.setLooping(true);

		this.mpSpace2 = MediaPlayer.create(this.context, R.raw.space2);
		this.mpSpace2.setLooping(true);

		this.mpSpace3 = MediaPlayer.create(this.context, R.raw.space3);
		this.mpSpace3.setLooping(true);

		this.mpSpaceVoyager = MediaPlayer.create(this.context, R.raw.voyager);
		this.mpSpaceVoyager.setLooping(true);

		this.mploopEtrange = MediaPlayer.create(this.context, R.raw.loop_etrange);
		this.mploopEtrange.setLooping(true);

		this.mploopElectro = MediaPlayer.create(this.context, R.raw.loop_electro1);
		this.mploopElectro.setLooping(true);

		this.mploopSerenity = MediaPlayer.create(this.context, R.raw.loop_serenity);
		this.mploopSerenity.setLooping(true);
	}

	/**
	 * Read live from the shared config, which must be set before any play or resume.
	 */
	public boolean getMusicEnabed() {
		return ObjectRegistry.INSTANCE.config.musicEnabled;
	}

	public float getMusicVolume() {
		return ObjectRegistry.INSTANCE.config.musicVolums;
	}

	public boolean isMusicSelected() {
		return this.curPlaying != null;
	}

	public void pauseMusic() {
		if (this.curPlaying != null)
			this.curPlaying.pause();
	}

	public void playMusicResource(int id) {
		// Id -1 and disabled music leave the current selection untouched; unknown ids fall to the
		// default case and do nothing.
		if (id != -1 && this.getMusicEnabed()) {
			switch (id) {
			case (R.raw.space1):
				// Requesting the track already selected does not restart it; it only reapplies the
				// volume, e.g. after a volume change.
				if (this.curPlaying != this.mpSpace1) {
					// The old track is paused, not stopped, so switching back to it later resumes
					// it from where it left off.
					this.pauseMusic();
					this.curPlaying = this.mpSpace1;
					this.curPlaying.start();
					this.curPlaying.setVolume(this.getMusicVolume(), this.getMusicVolume());
				} else {
					this.curPlaying.setVolume(this.getMusicVolume(), this.getMusicVolume());
				}
				break;
			case (R.raw.space2):
				if (this.curPlaying != this.mpSpace2) {
					this.pauseMusic();
					this.curPlaying = this.mpSpace2;
					this.curPlaying.start();
					this.curPlaying.setVolume(this.getMusicVolume(), this.getMusicVolume());
				} else {
					this.curPlaying.setVolume(this.getMusicVolume(), this.getMusicVolume());
				}
				break;
			case (R.raw.space3):
				if (this.curPlaying != this.mpSpace3) {
					this.pauseMusic();
					this.curPlaying = this.mpSpace3;
					this.curPlaying.start();
					this.curPlaying.setVolume(this.getMusicVolume(), this.getMusicVolume());
				} else {
					this.curPlaying.setVolume(this.getMusicVolume(), this.getMusicVolume());
				}
				break;
			case (R.raw.loop_electro1):
				if (this.curPlaying != this.mploopElectro) {
					this.pauseMusic();
					this.curPlaying = this.mploopElectro;
					this.curPlaying.start();
					this.curPlaying.setVolume(this.getMusicVolume(), this.getMusicVolume());
				} else {
					this.curPlaying.setVolume(this.getMusicVolume(), this.getMusicVolume());
				}
				break;
			case (R.raw.loop_etrange):
				if (this.curPlaying != this.mploopEtrange) {
					this.pauseMusic();
					this.curPlaying = this.mploopEtrange;
					this.curPlaying.start();
					this.curPlaying.setVolume(this.getMusicVolume(), this.getMusicVolume());
				} else {
					this.curPlaying.setVolume(this.getMusicVolume(), this.getMusicVolume());
				}
				break;
			case (R.raw.loop_serenity):
				if (this.curPlaying != this.mploopSerenity) {
					this.pauseMusic();
					this.curPlaying = this.mploopSerenity;
					this.curPlaying.start();
					this.curPlaying.setVolume(this.getMusicVolume(), this.getMusicVolume());
				} else {
					this.curPlaying.setVolume(this.getMusicVolume(), this.getMusicVolume());
				}
				break;
			case (R.raw.voyager):
				if (this.curPlaying != this.mpSpaceVoyager) {
					this.pauseMusic();
					this.curPlaying = this.mpSpaceVoyager;
					this.curPlaying.start();
					this.curPlaying.setVolume(this.getMusicVolume(), this.getMusicVolume());
				} else {
					this.curPlaying.setVolume(this.getMusicVolume(), this.getMusicVolume());
				}
				break;
			default:
				break;
			}
		}
	}

	public void resumeMusic() {
		if (this.curPlaying != null) {
			// Does nothing when music is disabled, leaving curPlaying paused; the volume is
			// reapplied because it may have changed in the meantime.
			if (this.getMusicEnabed()) {
				this.curPlaying.start();
				this.curPlaying.setVolume(this.getMusicVolume(), this.getMusicVolume());
			}
		}
	}

}
