/*
 * One shared table of the loaded tracks, filled by loadTracks and keyed by REF.
 */
import java.util.Hashtable;

/**
 * The loaded tags: each tag's TrackData under its REF.
 */
public class MamvisTrackDataManager {

	public static Hashtable<String, TrackData> trackLocations = new Hashtable<String, TrackData>();
}
