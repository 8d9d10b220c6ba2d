/*
 * Maps an integer version code to a controller enum: 0 gives MOGA_POCKET, 1 gives MOGA_PRO, any
 * other value UNKNOWN.
 */
package fr.zallatia.spacecorsaJJ.moga;

public enum MogaVersion {
	MOGA_PRO, MOGA_POCKET, UNKNOWN;

	public static MogaVersion fromVersion(int version) {
		MogaVersion mogaVers = null;
		switch (version) {
		case 0:
			mogaVers = MogaVersion.MOGA_POCKET;
			break;
		case 1:
			mogaVers = MogaVersion.MOGA_PRO;
			break;
		default:
			mogaVers = UNKNOWN;
		}
		return mogaVers;
	}
}
