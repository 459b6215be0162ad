package com.ironsource.adqualitysdk.sdk.bridge;

import R7.F_2;
import R7.J_2;
import R7.g1_2;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.vungle.ads.B0_2;
import com.vungle.ads.C0_2;
import com.vungle.ads.M;
import com.vungle.ads.N_2;
import com.vungle.ads.O_2;
import com.vungle.ads.Z_2;
import com.vungle.ads.b2_2;
import com.vungle.ads.f0_2;
import com.vungle.ads.g0_2;
import com.vungle.ads.internal.network.H;
import com.vungle.ads.internal.ui.AdActivity;
import com.vungle.ads.internal.ui.VungleActivity;
import com.vungle.ads.p0;
import com.vungle.ads.r0_2;
import com.vungle.ads.v0_2;
import com.vungle.ads.w0_2;
import com.vungle.ads.y1_2;
import com.vungle.ads.z1_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ApiBridge extends BaseBridge {
    public ApiBridge(String str) {
        super(str);
    }

    @Override
    public final Class resolveClass(String str) {
        int classIndex = 20;
        switch (str.hashCode()) {
            case -1836618638:
                if (str.equals(decodeString(new int[]{},
                        KeyEvent.keyCodeFromString("") + 10).intern())) {
                    classIndex = 0;
                    break;
                }
                classIndex = -1;
                break;
            case -1791176561:
                {
                    int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (str.equals(mixString("", resolveSizeAndState,
                            "", "\u0000\u0000\u0000\u0000",
                            (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).intern())) {
                        classIndex = 6;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case -1560947009:
                {
                    int seed = -1410275527 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (str.equals(mixString("",
                            seed, "", "\u0000\u0000\u0000\u0000",
                            (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1)).intern())) {
                        classIndex = 10;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case -1494265129:
                if (str.equals(mixString("",
                        (ViewConfiguration.getPressedStateDuration() >> 16) - 1050069917, "",
                        "\u0000\u0000\u0000\u0000", (char) (1419 - View.MeasureSpec.makeMeasureSpec(0, 0))).intern())) {
                    phaseA = (phaseC + 97) % 128;
                    classIndex = 24;
                    break;
                }
                classIndex = -1;
                break;
            case -1435839138:
                if (str.equals(decodeString(new int[]{},
                        11 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    phaseC = (phaseA + 23) % 128;
                    classIndex = 15;
                    break;
                }
                classIndex = -1;
                break;
            case -1179107681:
                if (str.equals(decodeString(new int[]{},
                        (ViewConfiguration.getScrollBarSize() >> 8) + 9).intern())) {
                    int counter = phaseA + 65;
                    phaseC = counter % 128;
                    classIndex = counter % 2 != 0 ? 54 : 25;
                    break;
                }
                classIndex = -1;
                break;
            case -609786639:
                if (str.equals(decodeString(new int[]{},
                        Color.blue(0) + 10).intern())) {
                    classIndex = 21;
                    break;
                }
                classIndex = -1;
                break;
            case -498709917:
                if (str.equals(decodeString(new int[]{},
                        22 - TextUtils.indexOf("", "", 0)).intern())) {
                    int counter = phaseA + 23;
                    phaseC = counter % 128;
                    classIndex = counter % 2 != 0 ? 80 : 18;
                    break;
                }
                classIndex = -1;
                break;
            case -498060603:
                if (str.equals(mixString("", Color.red(0) - 864363897,
                        "", "\u0000\u0000\u0000\u0000", (char) Color.green(0)).intern())) {
                    break;
                }
                classIndex = -1;
                break;
            case -486531311:
                {
                    int offsetAfter = TextUtils.getOffsetAfter("", 0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (str.equals(mixString("",
                            offsetAfter, "", "\u0000\u0000\u0000\u0000",
                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 23411))
                            .intern())) {
                        classIndex = 19;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case -393802555:
                if (str.equals(decodeString(new int[]{}, TextUtils.indexOf("", '0', 0) + 19).intern())) {
                    int counter = phaseA + 101;
                    phaseC = counter % 128;
                    if (counter % 2 != 0) {
                        classIndex = 21;
                        break;
                    }
                    classIndex = 22;
                    break;
                }
                classIndex = -1;
                break;
            case -43797322:
                if (str.equals(decodeString(new int[]{}, 20 - Color.alpha(0)).intern())) {
                    classIndex = 14;
                    break;
                }
                classIndex = -1;
                break;
            case 307971376:
                if (str.equals(mixString("",
                        ViewConfiguration.getMaximumFlingVelocity() >> 16, "", "\u0000\u0000\u0000\u0000",
                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                    classIndex = 8;
                    break;
                }
                classIndex = -1;
                break;
            case 320151695:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (str.equals(mixString("",
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1,
                            "", "\u0000\u0000\u0000\u0000",
                            (char) (43764 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))).intern())) {
                        classIndex = 17;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case 324239304:
                {
                    int[] emptyBlocks = {};
                    float length = PointF.length(0.0F, 0.0F);
                    if (str.equals(decodeString(emptyBlocks, 14 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern())) {
                        classIndex = 12;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case 389759008:
                if (str.equals(decodeString(new int[]{},
                        10 - TextUtils.getOffsetAfter("", 0)).intern())) {
                    classIndex = 3;
                    break;
                }
                classIndex = -1;
                break;
            case 484680813:
                if (str.equals(decodeString(new int[]{},
                        6 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    classIndex = 2;
                    break;
                }
                classIndex = -1;
                break;
            case 870529955:
                {
                    float maxVolume = AudioTrack.getMaxVolume();
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (str.equals(mixString("",
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2123419922,
                            "", "\u0000\u0000\u0000\u0000",
                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1)).intern())) {
                        int counter = phaseC + 13;
                        phaseA = counter % 128;
                        if (counter % 2 == 0) {
                            classIndex = 3;
                            break;
                        }
                        classIndex = 5;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case 961844241:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (str.equals(mixString("",
                            -1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            "", "\u0000\u0000\u0000\u0000", (char) (TextUtils.indexOf("", '0') + 1)).intern())) {
                        phaseC = (phaseA + 67) % 128;
                        classIndex = 9;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case 989853769:
                if (str.equals(decodeString(new int[]{},
                        37 - TextUtils.getTrimmedLength("")).intern())) {
                    phaseA = (phaseC + 117) % 128;
                    classIndex = 1;
                    break;
                }
                classIndex = -1;
                break;
            case 1205766784:
                if (str.equals(decodeString(new int[]{}, View.getDefaultSize(0, 0) + 14).intern())) {
                    classIndex = 23;
                    break;
                }
                classIndex = -1;
                break;
            case 1208038126:
                {
                    int[] emptyBlocks = {};
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (str.equals(decodeString(emptyBlocks, 15 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))
                            .intern())) {
                        classIndex = 27;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case 1442693170:
                if (str.equals(mixString("",
                        ExpandableListView.getPackedPositionType(0L), "", "\u0000\u0000\u0000\u0000",
                        (char) (TextUtils.indexOf("", '0', 0) + 1)).intern())) {
                    classIndex = 16;
                    break;
                }
                classIndex = -1;
                break;
            case 1505622627:
                if (str.equals(decodeString(new int[]{}, 16 - (android.os.Process.myPid() >> 22)).intern())) {
                    classIndex = 7;
                    break;
                }
                classIndex = -1;
                break;
            case 1839869899:
                if (str.equals(mixString("",
                        78396707 - (ViewConfiguration.getDoubleTapTimeout() >> 16), "",
                        "\u0000\u0000\u0000\u0000", (char) View.resolveSizeAndState(0, 0, 0)).intern())) {
                    phaseC = (phaseA + 57) % 128;
                    classIndex = 4;
                    break;
                }
                classIndex = -1;
                break;
            case 1853648591:
                if (str.equals(decodeString(new int[]{}, MotionEvent.axisFromString("") + 17).intern())) {
                    classIndex = 13;
                    break;
                }
                classIndex = -1;
                break;
            case 1930966324:
                if (str.equals(decodeString(new int[]{}, 15 - (android.os.Process.myPid() >> 22)).intern())) {
                    classIndex = 26;
                    break;
                }
                classIndex = -1;
                break;
            case 1982630644:
                if (str.equals(decodeString(new int[]{},
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 6).intern())) {
                    classIndex = 11;
                    break;
                }
                classIndex = -1;
                break;
            default:
                classIndex = -1;
                break;
        }
        switch (classIndex) {
            case 0:
            case 1:
                return AdActivity.class;
            case 2:
                return R7.c_2.class;
            case 3:
                return com.vungle.ads.internal.u_2.class;
            case 4:
                return F_2.class;
            case 5:
                return J_2.class;
            case 6:
                return M.class;
            case 7:
                return N_2.class;
            case 8:
                return O_2.class;
            case 9:
            case 10:
                return Z_2.class;
            case 11:
                return f0_2.class;
            case 12:
                return g0_2.class;
            case 13:
                return p0.class;
            case 14:
                return R7.m_2.class;
            case 15:
                return v0_2.class;
            case 16:
                return w0_2.class;
            case 17:
                return B0_2.class;
            case 18:
                return C0_2.class;
            case 19:
                return com.vungle.ads.internal.presenter.t_2.class;
            case 20:
                return g1_2.class;
            case 21:
                {
                    int counter = phaseA + 117;
                    phaseC = counter % 128;
                    if (counter % 2 != 0) {
                        throw null;
                    }
                    return y1_2.class;
                }
            case 22:
                return z1_2.class;
            case 23:
            case 24:
                return VungleActivity.class;
            case 25:
                return b2_2.class;
            case 26:
                return H.class;
            case 27:
                return com.vungle.ads.internal.ui.m_2.class;
            default:
                return null;
        }
    }

    @Override
    public final String getVersionPrefix() {
        phaseC = (phaseA + 121) % 128;
        String prefix;
        try {
            prefix = getServiceInstance()
                    .split(mixString("", View.combineMeasuredStates(0, 0) + 453388258, "",
                    "\u0000\u0000\u0000\u0000", (char) (8300 - Color.green(0))).intern())[0];
        } catch (Throwable unused) {
            return null;
        }
        int counter = phaseC + 125;
        phaseA = counter % 128;
        if (counter % 2 == 0) {
            int unused = 44 / 0;
        }
        return prefix;
    }

    @Override
    public final Map<String, BaseBridge.BridgeFunction> getFunctions() {
        HashMap<String, BaseBridge.BridgeFunction> hashMap = new HashMap<>();
        ApiBridge apiBridge = this;
        hashMap.put(decodeString(new int[]{},
                Color.argb(0, 0, 0, 0) + 9).intern(), new BaseBridge.BridgeFunction() {
            @Override
            public final Object call(List<Object> list, ExecutionContext context) {
                return ApiBridge.adUnitOf((F_2) list.get(0));
            }
        });
        hashMap.put(mixString("",
                ViewConfiguration.getMaximumFlingVelocity() >> 16, "", "\u0000\u0000\u0000\u0000",
                (char) TextUtils.getOffsetAfter("", 0)).intern(), new BaseBridge.BridgeFunction() {
            @Override
            public final Object call(List<Object> list, ExecutionContext context) {
                return ApiBridge.appIdOf((J_2) list.get(0));
            }
        });
        int minFlingShift = ViewConfiguration.getMinimumFlingVelocity() >> 16;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        hashMap.put(mixString("",
                minFlingShift, "", "\u0000\u0000\u0000\u0000",
                (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 18936)).intern(),
                new BaseBridge.BridgeFunction() {
            @Override
            public final Object call(List<Object> list, ExecutionContext context) {
                return ApiBridge.urlOf((R7.m_2) list.get(0));
            }
        });
        int keyRepeatSeed = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 332174910;
        float maxVolume = AudioTrack.getMaxVolume();
        hashMap.put(mixString("", keyRepeatSeed,
                "", "\u0000\u0000\u0000\u0000",
                (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).intern(), new BaseBridge.BridgeFunction() {
            @Override
            public final Object call(List<Object> list, ExecutionContext context) {
                return ApiBridge.campaignOf((R7.j) list.get(0));
            }
        });
        int[] emptyBlocks = {};
        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        hashMap.put(decodeString(emptyBlocks, 14 - (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1)).intern(),
                new BaseBridge.BridgeFunction() {
            @Override
            public final Object call(List<Object> list, ExecutionContext context) {
                return ApiBridge.referenceIdOf((g1_2) list.get(0));
            }
        });
        hashMap.put(decodeString(new int[]{}, MotionEvent.axisFromString("") + 20).intern(), new BaseBridge.BridgeFunction() {
            @Override
            public final Object call(List<Object> list, ExecutionContext context) {
                return ApiBridge.templateSettingsOf((R7.j) list.get(0));
            }
        });
        hashMap.put(decodeString(new int[]{}, 15 - KeyEvent.normalizeMetaState(0)).intern(), new BaseBridge.BridgeFunction() {
            @Override
            public final Object call(List<Object> list, ExecutionContext context) {
                return ApiBridge.isRewarded((g1_2) list.get(0));
            }
        });
        int counter = phaseA + 117;
        phaseC = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return hashMap;
    }

    @Override
    public final String getServiceInstance() {
        int counter = phaseC + 83;
        phaseA = counter % 128;
        int parity = counter % 2;
        try {
            ReflectionReader reader;
            String decoded;
            if (parity == 0) {
                reader = ReflectionProvider.getInstance().getReader();
                decoded = mixString("",
                        -1 % android.os.Process.getGidForName(""), "", "\u0000\u0000\u0000\u0000",
                        (char) (9531 >>> (ViewConfiguration.getMaximumFlingVelocity() >>> 30)));
            } else {
                reader = ReflectionProvider.getInstance().getReader();
                decoded = mixString("",
                        -1 - android.os.Process.getGidForName(""), "", "\u0000\u0000\u0000\u0000",
                        (char) (3463 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)));
            }
            return reader.getStaticField(r0_2.class, decoded.intern());
        } catch (Throwable unused) {
            return null;
        }
    }
    private static int phaseA = 1;
    private static int phaseC = 0;
    private static int cipherSeed;
    private static char cipherChar = '\u2cab';
    private static long cipherMask;
    private static int[] keySchedule = {};

    public static R7.j adUnitOf(F_2 payload) {
        phaseC = (phaseA + 49) % 128;
        R7.j unit = adUnit(payload);
        phaseA = (phaseC + 47) % 128;
        return unit;
    }

    public static String appIdOf(J_2 config) {
        int counter = phaseC + 11;
        phaseA = counter % 128;
        int parity = counter % 2;
        String appId = appId(config);
        if (parity == 0) {
            int unused = 63 / 0;
        }
        int nextCounter = phaseA + 113;
        phaseC = nextCounter % 128;
        if (nextCounter % 2 != 0) {
            throw null;
        }
        return appId;
    }

    public static String campaignOf(R7.j unit) {
        int counter = phaseC + 85;
        phaseA = counter % 128;
        int parity = counter % 2;
        String campaign = campaign(unit);
        if (parity == 0) {
            int unused = 61 / 0;
        }
        return campaign;
    }

    public static String referenceIdOf(g1_2 placement) {
        phaseC = (phaseA + 31) % 128;
        String referenceId = referenceId(placement);
        phaseA = (phaseC + 109) % 128;
        return referenceId;
    }

    public static R7.t_2 templateSettingsOf(R7.j unit) {
        int counter = phaseC + 7;
        phaseA = counter % 128;
        if (counter % 2 == 0) {
            templateSettings(unit);
            throw null;
        }
        return templateSettings(unit);
    }

    public static String urlOf(R7.m_2 target) {
        phaseC = (phaseA + 63) % 128;
        String url = url(target);
        int counter = phaseA + 19;
        phaseC = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return url;
    }

    public static boolean isRewarded(g1_2 placement) {
        phaseC = (phaseA + 69) % 128;
        boolean rewarded = isRewardedVideo(placement);
        phaseC = (phaseA + 81) % 128;
        return rewarded;
    }

    // Decodes an obfuscated string from packed int blocks with a 16-round Feistel cipher.
    private static String decodeString(int[] blocks, int length) {
        synchronized (BlockCipherState.lock) {
            char[] block = new char[4];
            char[] result = new char[blocks.length << 1];
            int[] keys = (int[]) keySchedule.clone();
            BlockCipherState.index = 0;
            while (BlockCipherState.index < blocks.length) {
                int index = BlockCipherState.index;
                int word = blocks[index];
                char high = block[0] = (char) (word >> 16);
                char low = block[1] = (char) word;
                char nextHigh = block[2] = (char) (blocks[index + 1] >> 16);
                index++;
                char nextLow = block[3] = (char) blocks[index];
                BlockCipherState.left = (high << 16) + low;
                BlockCipherState.right = (nextHigh << 16) + nextLow;
                BlockCipherState.permuteKeys(keys);
                for (int round = 0; round < 16; round++) {
                    int mixed = BlockCipherState.feistel(BlockCipherState.left ^= keys[round])
                            ^ BlockCipherState.right;
                    int previousLeft = BlockCipherState.left;
                    BlockCipherState.left = mixed;
                    BlockCipherState.right = previousLeft;
                }
                int oldLeft = BlockCipherState.left;
                int swappedLeft = BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = oldLeft;
                int finalRight = oldLeft ^ keys[16];
                BlockCipherState.right = finalRight;
                int finalLeft = swappedLeft ^ keys[17];
                BlockCipherState.left = finalLeft;
                block[0] = (char) (finalLeft >>> 16);
                block[1] = (char) finalLeft;
                block[2] = (char) (finalRight >>> 16);
                block[3] = (char) finalRight;
                BlockCipherState.permuteKeys(keys);
                int position = BlockCipherState.index;
                result[position << 1] = block[0];
                result[(position << 1) + 1] = block[1];
                result[(position << 1) + 2] = block[2];
                result[(position << 1) + 3] = block[3];
                BlockCipherState.index = position + 2;
            }
            return new String(result, 0, length);
        }
    }

    // Decodes an obfuscated string with a rolling four-character key stream.
    private static String mixString(String str, int offset, String str2, String str3, char seedChar) {
        char[] charArray = (char[]) (str3 != null ? str3.toCharArray() : str3);
        char[] charArray2 = (char[]) (str2 != null ? str2.toCharArray() : str2);
        char[] charArray3 = (char[]) (str != null ? str.toCharArray() : str);
        synchronized (StringMixState.lock) {
            char[] cArr = (char[]) charArray2.clone();
            char[] cArr2 = (char[]) charArray.clone();
            cArr[0] = (char) (seedChar ^ cArr[0]);
            cArr2[2] += (char) offset;
            int length = charArray3.length;
            char[] cArr3 = new char[length];
            StringMixState.index = 0;
            while (StringMixState.index < length) {
                int index = StringMixState.index;
                int nextSlot = (index + 2) % 4;
                int lastSlot = (index + 3) % 4;
                int product = cArr[index % 4] * 32718;
                char carry = cArr2[nextSlot];
                char keyChar = (char) ((product + carry) % 65535);
                StringMixState.current = keyChar;
                cArr2[lastSlot] = (char) ((cArr[lastSlot] * 32718 + carry) / 65535);
                cArr[lastSlot] = keyChar;
                int position = StringMixState.index;
                cArr3[position] = (char) (int) (keyChar ^ charArray3[position] ^ cipherMask ^ cipherSeed ^ ApiBridge.cipherChar);
                StringMixState.index = position + 1;
            }
            return new String(cArr3);
        }
    }

    private static R7.j adUnit(F_2 payload) {
        phaseA = (phaseC + 75) % 128;
        R7.j unit = payload.adUnit();
        phaseC = (phaseA + 15) % 128;
        return unit;
    }

    private static String appId(J_2 config) {
        int counter = phaseA + 105;
        phaseC = counter % 128;
        int parity = counter % 2;
        String appId = config.getAppId();
        if (parity != 0) {
            int unused = 82 / 0;
        }
        int nextCounter = phaseA + 21;
        phaseC = nextCounter % 128;
        if (nextCounter % 2 != 0) {
            throw null;
        }
        return appId;
    }

    private static String campaign(R7.j unit) {
        phaseA = (phaseC + 113) % 128;
        String campaign = unit.getCampaign();
        int counter = phaseA + 119;
        phaseC = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return campaign;
    }

    private static String referenceId(g1_2 placement) {
        phaseA = (phaseC + 61) % 128;
        String referenceId = placement.getReferenceId();
        int counter = phaseA + 41;
        phaseC = counter % 128;
        if (counter % 2 != 0) {
            int unused = 60 / 0;
        }
        return referenceId;
    }

    private static R7.t_2 templateSettings(R7.j unit) {
        phaseA = (phaseC + 81) % 128;
        R7.t_2 templateSettings = unit.getTemplateSettings();
        int counter = phaseA + 63;
        phaseC = counter % 128;
        if (counter % 2 != 0) {
            int unused = 82 / 0;
        }
        return templateSettings;
    }

    private static String url(R7.m_2 target) {
        phaseC = (phaseA + 73) % 128;
        String url = target.getUrl();
        int counter = phaseC + 93;
        phaseA = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return url;
    }

    private static boolean isRewardedVideo(g1_2 placement) {
        phaseA = (phaseC + 117) % 128;
        boolean rewardedVideo = placement.isRewardedVideo();
        int counter = phaseC + 39;
        phaseA = counter % 128;
        if (counter % 2 == 0) {
            int unused = 80 / 0;
        }
        return rewardedVideo;
    }
}
