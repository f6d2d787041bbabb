/*
 * A static table of adapters for common JDK types, built once when the class loads. f92 entries
 * pair one class with its adapter, and h92 entries pair a primitive class with its boxed class so
 * both use one adapter. Some adapters are taken from a() on another object instead of being that
 * object.
 */
package unnamed;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Currency;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

public abstract class p92 {
    /**
     * a and b are initialized in declaration order, before the static block runs.
     */
    public static final f92 a = new f92(Class.class, new w82().a(), 0);
    public static final f92 b = new f92(BitSet.class, new g92().a(), 0);
    public static final j92 c;
    public static final h92 d;
    public static final h92 e;
    public static final h92 f;
    public static final h92 g;
    public static final f92 h;
    public static final f92 i;
    public static final f92 j;
    public static final n82 k;
    public static final h92 l;
    public static final s82 m;
    public static final t82 n;
    public static final u82 o;
    public static final f92 p;
    public static final f92 q;
    public static final f92 r;
    public static final f92 s;
    public static final f92 t;
    public static final f92 u;
    public static final f92 v;
    public static final f92 w;
    public static final k31 x;
    public static final f92 y;
    public static final dp0 z;
    public static final f92 A;
    public static final c40 B;

    static {
        // The block assigns the remaining fields in order, so a line that reads an earlier field,
        // as A reads z, depends on that order.
        i92 booleanAdapter = new i92();
        c = new j92();
        d = new h92(boolean.class, Boolean.class, booleanAdapter);
        k92 byteAdapter = new k92();
        e = new h92(byte.class, Byte.class, byteAdapter);
        l92 shortAdapter = new l92();
        f = new h92(short.class, Short.class, shortAdapter);
        m92 integerAdapter = new m92();
        g = new h92(int.class, Integer.class, integerAdapter);
        j82 atomicIntegerAdapter = new n92().a();
        h = new f92(AtomicInteger.class, atomicIntegerAdapter, 0);
        j82 atomicBooleanAdapter = new o92().a();
        i = new f92(AtomicBoolean.class, atomicBooleanAdapter, 0);
        j82 atomicIntegerArrayAdapter = new m82().a();
        j = new f92(AtomicIntegerArray.class, atomicIntegerArrayAdapter, 0);
        k = new n82();
        new o82();
        new p82();
        q82 characterAdapter = new q82();
        l = new h92(char.class, Character.class, characterAdapter);
        r82 stringAdapter = new r82();
        m = new s82();
        n = new t82();
        o = new u82();
        p = new f92(String.class, stringAdapter, 0);
        v82 stringBuilderAdapter = new v82();
        q = new f92(StringBuilder.class, stringBuilderAdapter, 0);
        x82 stringBufferAdapter = new x82();
        r = new f92(StringBuffer.class, stringBufferAdapter, 0);
        y82 urlAdapter = new y82();
        s = new f92(URL.class, urlAdapter, 0);
        z82 uriAdapter = new z82();
        t = new f92(URI.class, uriAdapter, 0);
        a92 inetAddressAdapter = new a92();
        // InetAddress and cp0 pass 1 as f92's last argument where the other entries pass 0.
        u = new f92(InetAddress.class, inetAddressAdapter, 1);
        b92 uuidAdapter = new b92();
        v = new f92(UUID.class, uuidAdapter, 0);
        j82 currencyAdapter = new c92().a();
        w = new f92(Currency.class, currencyAdapter, 0);
        d92 calendarAdapter = new d92();
        // Calendar is wrapped in k31 instead of f92, with 1 as its second argument.
        x = new k31(calendarAdapter, 1);
        e92 localeAdapter = new e92();
        y = new f92(Locale.class, localeAdapter, 0);
        // z has to be set before A, which stores it as the adapter for cp0.
        z = dp0.a;
        A = new f92(cp0.class, z, 1);
        // B is taken from the existing d40.d instance, not constructed here.
        B = d40.d;
    }

}
