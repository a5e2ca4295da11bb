/*
 * Bundles several small implementations in one stateless class: tracker creation gated by tracing
 * flags, event recording with elapsed realtime, a frame-size lookup over fixed tables, key
 * agreement lookup, logging of ad request signals, and identity or no-op seeking, timing and
 * release. No instance method reads or writes instance state, so the two shared instances and all
 * constructors behave alike. startTracker builds on createTracker and configures only active
 * trackers.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.internal.client.zzl;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.Iterator;
import java.util.Objects;

import javax.crypto.KeyAgreement;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public final class AdUtils implements KeyAgreementFactory, TimelineFactory, SignalLogger, ProcessorFactory, TimeAdjuster, TextSplitter, Seekable, Releaser
{
	public static final AdUtils INSTANCE = new AdUtils();
	public static final AdUtils INSTANCE_ALT = new AdUtils();

	public static final ThreadPool executor = new ThreadPool(3);

	public static final Clock clock = new Clock();
	public static final Timer timer = new Timer();

	public static final int[] BLOCK_COUNTS = new int[]{1, 2, 3, 6};

	public static final int[] SAMPLE_RATES = new int[]{48000, 44100, 32000};

	public static final int[] LOW_SAMPLE_RATES = new int[]{24000, 22050, 16000};

	public static final int[] CHANNEL_COUNTS = new int[]{2, 1, 2, 3, 3, 4, 4, 5};

	public static final int[] MPEG1_BITRATES = new int[]{32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};

	public static final int[] FRAME_SIZES = new int[]{69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};

	public AdUtils()
	{

	}

	public AdUtils(int value)
	{

	}

	public AdUtils(Separator separator)
	{

	}

	// Returns an active tracker only when tracing is on and the flag for the given type is set.
	public static Tracker createTracker(Context context, int type)
	{
		// When tracing is off, every type gets a no-op tracker and no flag is read.
		if (TracingConfig.isEnabled())
		{
			// Types are shifted by two before grouping, so types 4, 5, 8, 9 and 10 share the first
			// flag, 6 and 11 to 15 the second, 7 has its own, and 22 and 23 the third; type 12
			// gives index 10 and reads the second group's flag.
			int index = type - 2;
			boolean enabled;
			if (index != 20 && index != 21)
			{
				switch (index)
				{
					case 2:
					case 3:
					case 6:
					case 7:
					case 8:
						enabled = (Boolean) TracingFlags.firstGroupEnabled.get();
						break;
					case 4:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
						enabled = (Boolean) TracingFlags.secondGroupEnabled.get();
						break;
					case 5:
						enabled = (Boolean) TracingFlags.singleTypeEnabled.get();
						break;
					// Types outside every group get a no-op tracker even with tracing on.
					default:
						return new NoOpTracker();
				}
			}
			else
			{
				enabled = (Boolean) TracingFlags.thirdGroupEnabled.get();
			}
			if (enabled)
			{
				return new ActiveTracker(context, type);
			}
		}
		return new NoOpTracker();
	}

	public static boolean recordEvent(EventLog log, Marker marker, String... labels)
	{
		// A null marker is reported as not recorded rather than failing.
		if (marker == null)
		{
			return false;
		}
		// The clock has to be available before the elapsed time is read.
		Objects.requireNonNull(ServiceRegistry.instance.clock);
		// Elapsed realtime counts from boot and includes deep sleep, so timestamps stay comparable
		// across sleep.
		log.record(marker, SystemClock.elapsedRealtime(), labels);
		return true;
	}

	public static Tracker startTracker(Context context, int type, int code, zzl request)
	{
		Tracker tracker = createTracker(context, type);
		// No-op trackers are returned untouched, so the request is only dereferenced for active
		// trackers.
		if (!(tracker instanceof ActiveTracker))
		{
			return tracker;
		}
		tracker.start();
		tracker.setCode(code);
		// The request's id is applied only when it passes validation; the tracker is already
		// started either way.
		if (TracingIds.isValid(request.x))
		{
			tracker.setId(request.x);
		}
		return tracker;
	}

	// Returns the frame size for the given sample rate index and frame size code, or -1 if either is out of range.
	public static int getFrameSize(int sampleRateIndex, int frameSizeCode)
	{
		// Codes come in pairs sharing one table row; codes 0 to 37 are accepted, since 38 gives
		// row 19.
		int halfCode = frameSizeCode / 2;
		if (sampleRateIndex >= 0 && sampleRateIndex < 3 && frameSizeCode >= 0 && halfCode < 19)
		{
			int sampleRate = SAMPLE_RATES[sampleRateIndex];
			if (sampleRate == 44100)
			{
				// Only at 44100 does the low bit matter: index 1, code 5 gives row 2, 104 + 1 =
				// 105, returned as 210.
				int words = FRAME_SIZES[halfCode] + (frameSizeCode & 1);
				return words + words;
			}
			int bitrate = MPEG1_BITRATES[halfCode];
			if (sampleRate == 32000)
			{
				// Index 2, code 4 gives row 2 and 48 * 6 = 288; index 0 with the same code gives
				// 48 * 4 = 192.
				return bitrate * 6;
			}
			return bitrate * 4;
		}
		return -1;
	}

	@Override
    public Object getKeyAgreement(String algorithm, Provider provider) throws GeneralSecurityException
    {
        // Without a provider, the highest-priority installed provider supporting the algorithm is
        // used; either lookup throws NoSuchAlgorithmException if none supports it.
        if (provider != null)
        {
            return KeyAgreement.getInstance(algorithm, provider);
        }
        return KeyAgreement.getInstance(algorithm);
    }

	@Override
	public final Timeline createTimeline()
	{
		return new SimpleTimeline(-9223372036854775807L, 0L);
	}

	@Override
	public Object logAdRequestSignals(Object obj)
	{
		try
		{
			// The argument must be a JSONObject or the cast throws; the same object is returned
			// unchanged.
			JSONObject jsonObject = (JSONObject) obj;
			AdsLog.info("Ad request signals:");
			// The JSON is logged indented by two spaces per level; a JSONException from formatting
			// is rethrown unchecked.
			AdsLog.info(jsonObject.toString(2));
			return jsonObject;
		}
		catch (JSONException e)
		{
			throw sneakyThrow(e);
		}
	}

    
    @Override
    public Component[] createProcessors()
    {
        // A new single-element array is built on each call.
        return new Component[] {
                new DefaultComponent()
        };
    }

    @Override
    public long adjustTime(long aLong)
    {
        return aLong;
    }

    @Override
    public Iterator split(CharSeparator splitter, CharSequence charSequence)
    {
        return new SplitIterator(splitter, charSequence);
    }

    /**
     * Seeking does nothing and getPosition always answers -1, so no playback position is kept.
     */
    @Override
    public void seek(long time)
    {

    }

    @Override
    public long getPosition(Position position)
    {
        return -1;
    }

    /**
     * Anything that is not a Resource throws ClassCastException before close is reached.
     */
    @Override
    public void release(Object obj)
    {
        ((Resource) obj).close();
    }

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased, so the original exception propagates unchanged; the
		// RuntimeException return type only lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}
}
