/*
 * Runs a cleanup callback and an in-place bitwise mixing step, both over one stored target object.
 * Either constructor keeps the target as given. When a task finishes, d on success and b on
 * failure both cast the target to zzanz and pass it to zzaii.n.remove, so the two outcomes end the
 * same way. transform casts the same target to zzbn and runs one fixed, branch-free sequence of
 * AND, OR, XOR and NOT statements over its fields, writing each result back into a field. Which
 * methods work therefore depends on the runtime type of the target.
 */
package app.session;

import com.google.android.gms.internal.ads.zzaii;
import com.google.android.gms.internal.ads.zzanl;
import com.google.android.gms.internal.ads.zzanz;
import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzbn;

public final class ResultCallback implements zzanl, MixingRound {

    /**
     * The only state this class holds. d and b cast it to zzanz and transform casts it to zzbn, so
     * calling a method whose cast the object does not satisfy throws ClassCastException.
     */
    public final Object target;

    /**
     * Success path: the result argument is never read; the only effect is passing the target to
     * remove on zzaii.n.
     */
    @Override
    public final void d(Object result) {
        zzanz taskListener = (zzanz) target;
        zzaii.n.remove(taskListener);
    }

    /**
     * Failure path mirroring d: the Throwable is neither inspected, logged nor rethrown, so
     * cleanup is the same whether the task succeeded or failed.
     */
    @Override
    public final void b(Throwable t) {
        zzanz taskListener = (zzanz) target;
        zzaii.n.remove(taskListener);
    }

    /**
     * Accepts any object without checks. A null target gets through the casts in d and b, because
     * casting null never fails, but transform dereferences it and throws NullPointerException.
     */
    public ResultCallback(Object target) {
        this.target = target;
    }

    /**
     * Overload that stores the zzaoj into the same field. It exists for compile-time overload
     * choice only; behaviour afterwards is identical to the Object constructor.
     */
    public ResultCallback(zzaoj owner) {
        this.target = owner;
    }

    // Mixes the shared zzbn state in place; both byte arrays are ignored.
    @Override
    public final void transform(byte[] message, byte[] key) {
        // Every statement below reads and writes fields of this one object, so each read sees the
        // latest write in this call. Swapping any two statements that touch the same field changes
        // the results. Field names are case-sensitive: w0 and W0, v and V, s1 and S1 are distinct
        // fields.
        zzbn ctx = (zzbn) target;

        // The next four statements compute b = (((A & o0) ^ J1) | Q) & ~u1. With 4-bit values
        // A=1100, o0=1010, J1=0110, Q=0001 and u1=0011, the steps give 1000, then 1110, then 1111,
        // then 1100.
        ctx.b = ctx.A & ctx.o0;

        ctx.b = ctx.J1 ^ ctx.b;

        ctx.b = ctx.b | ctx.Q;

        ctx.b = ctx.b & ~ctx.u1;

        // v2 = Y ^ (A & ~e) is XORed into O1, and the updated O1 then folds into b. O1 must change
        // before the b step, because that step reads the new O1.
        ctx.v2 = ctx.A & ~ctx.e;

        ctx.v2 = ctx.Y ^ ctx.v2;

        ctx.O1 = ctx.v2 ^ ctx.O1;

        ctx.b = ctx.O1 ^ ctx.b;

        // z2 is masked using its own old value (A & ~z2), so the previous z2 is lost here. The
        // result, XORed with C2, is folded into I1 and then into s2.
        ctx.z2 = ctx.A & ~ctx.z2;

        ctx.z2 = ctx.C2 ^ ctx.z2;

        ctx.I1 = ctx.z2 ^ ctx.I1;

        ctx.s2 = ctx.I1 ^ ctx.s2;

        // I1 is reused as a scratch value only after s2 has consumed its previous value; moving
        // this write earlier would change s2.
        ctx.I1 = ctx.A & ~ctx.e;

        ctx.I1 = ctx.o0 ^ ctx.I1;

        ctx.W0 = ctx.I1 ^ ctx.W0;

        ctx.S1 = ctx.W0 ^ ctx.S1;

        // W0 is reused the same way. W0 ^= I1 and S1 ^= W0 have already read it, so it can now
        // hold A & ~Y, which feeds S and then m0.
        ctx.W0 = ctx.A & ~ctx.Y;

        ctx.S = ctx.W0 ^ ctx.S;

        ctx.m0 = ctx.S ^ ctx.m0;

        // J1 is rewritten from itself here, after the first b term has already read the old J1.
        // The new J1 ^ y2 updates m2, and the temporary J1 then becomes t0 ^ (Q & J1).
        ctx.J1 = ctx.A & ctx.J1;

        ctx.J1 = ctx.y2 ^ ctx.J1;

        ctx.m2 = ctx.J1 ^ ctx.m2;

        ctx.J1 = ctx.Q & ctx.J1;

        ctx.J1 = ctx.t0 ^ ctx.J1;

        // The E2 chain works out to E2 = m2 ^ (u1 | (x1 ^ (Q & ~(E2 ^ A)))), where m2 is the value
        // just updated from J1.
        ctx.E2 = ctx.E2 ^ ctx.A;

        ctx.E2 = ctx.Q & ~ctx.E2;

        ctx.E2 = ctx.x1 ^ ctx.E2;

        ctx.E2 = ctx.u1 | ctx.E2;

        ctx.E2 = ctx.m2 ^ ctx.E2;

        // Four chained XORs fold s1, y1, X0 and E0 into f, so f ends as old f ^ E0 ^ X0 ^ y1 ^ s1,
        // with the partial sums left in y1, X0 and E0. For 1-bit values f=0, E0=1, X0=0, y1=1,
        // s1=1: y1 becomes 0, X0 becomes 0, E0 stays 1, and f becomes 1.
        ctx.y1 = ctx.s1 ^ ctx.y1;

        ctx.X0 = ctx.y1 ^ ctx.X0;

        ctx.E0 = ctx.X0 ^ ctx.E0;

        ctx.f = ctx.E0 ^ ctx.f;

        // From the new f, E0 starts as v | f. X0 (L | E0) and y1 (E0 & ~v) are taken from it
        // before E0 itself is narrowed to f ^ (E0 & ~L).
        ctx.E0 = ctx.v | ctx.f;

        ctx.X0 = ctx.L | ctx.E0;

        ctx.y1 = ctx.E0 & ~ctx.v;

        ctx.E0 = ctx.E0 & ~ctx.L;

        ctx.E0 = ctx.f ^ ctx.E0;

        // s1 = f & v is the base for the next terms. m2, y1 and t0 each recompute L | s1 on their
        // own rather than sharing one value.
        ctx.s1 = ctx.f & ctx.v;

        ctx.m2 = ctx.L | ctx.s1;

        ctx.m2 = ctx.y1 ^ ctx.m2;

        // j2 accumulates by XOR; the m2 term combined in here is y1 ^ (L | s1).
        ctx.j2 = ctx.m2 ^ ctx.j2;

        ctx.y1 = ctx.L | ctx.s1;

        ctx.y1 = ctx.s1 ^ ctx.y1;

        ctx.x1 = ctx.s1 & ~ctx.L;

        ctx.t0 = ctx.L | ctx.s1;

        ctx.t0 = ctx.D & ctx.t0;

        ctx.y2 = ctx.s1 & ~ctx.L;

        ctx.y2 = ctx.s1 ^ ctx.y2;

        ctx.y2 = ctx.D & ~ctx.y2;

        // s1 is reused from here as Y1 & ~f. Every read of the earlier f & v value comes before
        // this write.
        ctx.s1 = ctx.Y1 & ~ctx.f;

        ctx.X = ctx.s1 ^ ctx.X;

        ctx.X = ctx.r1 | ctx.X;

        ctx.S = ctx.H & ~ctx.s1;

        ctx.S = ctx.s1 ^ ctx.S;

        ctx.S = ctx.S & ~ctx.r1;

        // H & ~s1 is computed twice. The first copy is consumed by f ^ W0 on its way into X, and
        // the mask is rebuilt after that step overwrote W0. The second copy is the one later XORed
        // with N0.
        ctx.W0 = ctx.H & ~ctx.s1;

        ctx.W0 = ctx.f ^ ctx.W0;

        ctx.X = ctx.W0 ^ ctx.X;

        ctx.W0 = ctx.H & ~ctx.s1;

        ctx.I1 = ctx.f | ctx.s1;

        ctx.o0 = ctx.I1 & ~ctx.r1;

        ctx.C = ctx.I1 ^ ctx.C;

        ctx.z2 = ctx.I1 ^ ctx.H;

        ctx.I1 = ctx.H & ctx.I1;

        ctx.I1 = ctx.s1 ^ ctx.I1;

        ctx.C2 = ctx.I1 & ~ctx.r1;

        ctx.O1 = ctx.H & ~ctx.f;

        ctx.v2 = ctx.r1 | ctx.O1;

        ctx.v2 = ctx.z2 ^ ctx.v2;

        ctx.v2 = ctx.Z | ctx.v2;

        // z2 = f ^ v seeds a0, k2, X0 and y1. a0 is built as f ^ (z2 & ~L) here and rebuilt below
        // as v ^ (z2 & ~L) with a different final XOR.
        ctx.z2 = ctx.f ^ ctx.v;

        ctx.a0 = ctx.z2 & ~ctx.L;

        ctx.a0 = ctx.f ^ ctx.a0;

        ctx.k2 = ctx.D & ~ctx.z2;

        ctx.k2 = ctx.E0 ^ ctx.k2;

        ctx.k2 = ctx.G0 & ~ctx.k2;

        // X0 still holds L | (v | f) from above; XORing z2 and masking with D makes it depend on
        // D. G0 is used as the selector in the neighbouring k2, E0, a0 and y1 terms.
        ctx.X0 = ctx.z2 ^ ctx.X0;

        ctx.X0 = ctx.D & ~ctx.X0;

        ctx.X0 = ctx.a0 ^ ctx.X0;

        ctx.a0 = ctx.z2 & ~ctx.L;

        ctx.a0 = ctx.v ^ ctx.a0;

        ctx.E0 = ctx.D & ~ctx.a0;

        ctx.E0 = ctx.f ^ ctx.E0;

        ctx.E0 = ctx.G0 & ctx.E0;

        ctx.E0 = ctx.j2 ^ ctx.E0;

        ctx.a0 = ctx.D & ~ctx.a0;

        ctx.a0 = ctx.y1 ^ ctx.a0;

        ctx.a0 = ctx.G0 & ~ctx.a0;

        ctx.y1 = ctx.D & ~ctx.z2;

        ctx.y1 = ctx.m2 ^ ctx.y1;

        ctx.y1 = ctx.G0 & ctx.y1;

        ctx.y1 = ctx.X0 ^ ctx.y1;

        ctx.X0 = ctx.r1 | ctx.y1;

        ctx.y1 = ctx.y1 & ctx.r1;

        ctx.x1 = ctx.z2 ^ ctx.x1;

        ctx.y2 = ctx.x1 ^ ctx.y2;

        ctx.k2 = ctx.y2 ^ ctx.k2;

        ctx.y2 = ctx.r1 | ctx.k2;

        ctx.y2 = ctx.E0 ^ ctx.y2;

        // e1 accumulates by XOR. y2 is then reused as the scratch copy P0 ^ e1, and its earlier
        // content has already been folded into k2.
        ctx.e1 = ctx.y2 ^ ctx.e1;

        ctx.y2 = ctx.P0 ^ ctx.e1;

        ctx.k2 = ctx.r1 & ctx.k2;

        ctx.k2 = ctx.E0 ^ ctx.k2;

        // i2 accumulates k2 and then selects bits in several fields. g and r2 both become M & ~i2,
        // B1 and g0 both become M & i2, and p1 is i2 ^ M.
        ctx.i2 = ctx.k2 ^ ctx.i2;

        ctx.p1 = ctx.i2 & ctx.p1;

        ctx.p1 = ctx.B1 ^ ctx.p1;

        ctx.P = ctx.p1 ^ ctx.P;

        ctx.p1 = ctx.i2 ^ ctx.M;

        ctx.B1 = ctx.M & ctx.i2;

        // g is masked by its own old value before being reassigned. The old g must therefore be
        // read here, ahead of the plain M & ~i2 copy written two steps later.
        ctx.g = ctx.i2 & ~ctx.g;

        ctx.g = ctx.r2 ^ ctx.g;

        ctx.G0 = ctx.g ^ ctx.G0;

        ctx.g = ctx.M & ~ctx.i2;

        ctx.r2 = ctx.M & ~ctx.i2;

        ctx.g0 = ctx.i2 & ~ctx.g0;

        ctx.g0 = ctx.q2 ^ ctx.g0;

        ctx.F = ctx.g0 ^ ctx.F;

        ctx.g0 = ctx.M & ctx.i2;

        ctx.F0 = ctx.F0 & ~ctx.i2;

        ctx.F0 = ctx.q2 ^ ctx.F0;

        // F0 ends as q2 ^ (F0 & ~i2) ^ Y1; the Y1 read here is the value from before the middle
        // section rewrites Y1.
        ctx.F0 = ctx.F0 ^ ctx.Y1;

        ctx.t0 = ctx.x1 ^ ctx.t0;

        ctx.a0 = ctx.t0 ^ ctx.a0;

        ctx.X0 = ctx.a0 ^ ctx.X0;

        ctx.I = ctx.X0 ^ ctx.I;

        ctx.S1 = ctx.I & ctx.S1;

        ctx.S1 = ctx.q0 ^ ctx.S1;

        ctx.f2 = ctx.S1 ^ ctx.f2;

        ctx.s2 = ctx.I & ctx.s2;

        ctx.s2 = ctx.E2 ^ ctx.s2;

        ctx.h = ctx.s2 ^ ctx.h;

        ctx.m0 = ctx.I & ~ctx.m0;

        ctx.m0 = ctx.w0 ^ ctx.m0;

        ctx.V = ctx.m0 ^ ctx.V;

        // m0, w0, s2 and E2 all receive the same V & F. Each copy is then combined with different
        // terms later, so they cannot be merged without changing results.
        ctx.m0 = ctx.V & ctx.F;

        ctx.w0 = ctx.V & ctx.F;

        ctx.s2 = ctx.V & ctx.F;

        ctx.E2 = ctx.V & ctx.F;

        ctx.J1 = ctx.I & ~ctx.J1;

        ctx.J1 = ctx.b ^ ctx.J1;

        ctx.v = ctx.J1 ^ ctx.v;

        ctx.J1 = ctx.G0 | ctx.v;

        ctx.y1 = ctx.a0 ^ ctx.y1;

        // T1 accumulates y1 and then acts as a bit selector for many fields, with c as a second
        // mask. For example, with T1=1010, k1=0110 and p2=0011, k1 & T1 is 0010 and XOR p2 gives
        // 0001.
        ctx.T1 = ctx.y1 ^ ctx.T1;

        ctx.k1 = ctx.k1 & ctx.T1;

        ctx.k1 = ctx.p2 ^ ctx.k1;

        ctx.i0 = ctx.i0 & ctx.T1;

        ctx.i0 = ctx.T0 ^ ctx.i0;

        ctx.i0 = ctx.i0 & ~ctx.c;

        ctx.i0 = ctx.k1 ^ ctx.i0;

        ctx.k1 = ctx.T1 & ~ctx.D0;

        ctx.k1 = ctx.t2 ^ ctx.k1;

        ctx.k1 = ctx.k1 | ctx.c;

        ctx.t2 = ctx.T1 & ~ctx.M1;

        ctx.t2 = ctx.t ^ ctx.t2;

        ctx.t2 = ctx.t2 | ctx.c;

        ctx.Q0 = ctx.T1 & ~ctx.Q0;

        ctx.Q0 = ctx.M1 ^ ctx.Q0;

        ctx.Q0 = ctx.c & ctx.Q0;

        ctx.e0 = ctx.e0 & ctx.T1;

        ctx.e0 = ctx.O ^ ctx.e0;

        // p2 becomes (T1 | p2) ^ D0 and is XORed into both k1 and Q0. Both reads need this updated
        // p2, which is why it is computed between their two halves.
        ctx.p2 = ctx.T1 | ctx.p2;

        ctx.p2 = ctx.D0 ^ ctx.p2;

        ctx.k1 = ctx.p2 ^ ctx.k1;

        ctx.Q0 = ctx.p2 ^ ctx.Q0;

        ctx.Y0 = ctx.Y0 ^ ctx.T1;

        ctx.t2 = ctx.Y0 ^ ctx.t2;

        ctx.l2 = ctx.T1 & ctx.l2;

        ctx.l2 = ctx.T0 ^ ctx.l2;

        ctx.l2 = ctx.l2 | ctx.c;

        ctx.l2 = ctx.e0 ^ ctx.l2;

        ctx.e0 = ctx.t & ~ctx.T1;

        ctx.e0 = ctx.c | ctx.e0;

        ctx.T0 = ctx.T1 & ~ctx.T0;

        ctx.T0 = ctx.R0 ^ ctx.T0;

        ctx.e0 = ctx.T0 ^ ctx.e0;

        ctx.T0 = ctx.T1 & ~ctx.y;

        ctx.T0 = ctx.u0 ^ ctx.T0;

        ctx.T0 = ctx.T0 & ~ctx.c;

        // t takes T1 into itself before it is XORed into T0; the earlier T1 & ~y term is cleared
        // by c first.
        ctx.t = ctx.t ^ ctx.T1;

        ctx.T0 = ctx.t ^ ctx.T0;

        ctx.G1 = ctx.T1 & ~ctx.G1;

        ctx.G1 = ctx.c2 ^ ctx.G1;

        ctx.G1 = ctx.c | ctx.G1;

        ctx.B2 = ctx.T1 & ctx.B2;

        ctx.B2 = ctx.D2 ^ ctx.B2;

        ctx.G1 = ctx.B2 ^ ctx.G1;

        // B2 and D2 both start as H & ~f, the same mask O1 held earlier. D2 is then refined with
        // s1, r1, R0 and Z, while B2 waits until it is later XORed with N0.
        ctx.B2 = ctx.H & ~ctx.f;

        ctx.D2 = ctx.H & ~ctx.f;

        ctx.D2 = ctx.s1 ^ ctx.D2;

        ctx.D2 = ctx.D2 & ~ctx.r1;

        // c2 = Y1 | f feeds three copies of H & ~c2 (t, u0, s1). c2 is then reused as Y1 & f, and
        // R0 takes f & ~Y1.
        ctx.c2 = ctx.Y1 | ctx.f;

        ctx.t = ctx.H & ~ctx.c2;

        ctx.u0 = ctx.H & ~ctx.c2;

        ctx.u0 = ctx.s1 ^ ctx.u0;

        ctx.s1 = ctx.H & ~ctx.c2;

        ctx.s1 = ctx.c2 ^ ctx.s1;

        ctx.c2 = ctx.Y1 & ctx.f;

        ctx.R0 = ctx.f & ~ctx.Y1;

        ctx.D2 = ctx.R0 ^ ctx.D2;

        ctx.D2 = ctx.Z | ctx.D2;

        ctx.D2 = ctx.X ^ ctx.D2;

        ctx.X = ctx.H & ~ctx.R0;

        ctx.X = ctx.R0 ^ ctx.X;

        ctx.X = ctx.r1 & ~ctx.X;

        ctx.X = ctx.O1 ^ ctx.X;

        ctx.X = ctx.Z | ctx.X;

        ctx.O1 = ctx.f & ~ctx.R0;

        ctx.Y0 = ctx.r1 | ctx.O1;

        // N0 accumulates O1 and is immediately folded into v2. N0 is rebuilt afterwards from H and
        // R0 to drive p2, o0 and Y0.
        ctx.N0 = ctx.O1 ^ ctx.N0;

        ctx.v2 = ctx.N0 ^ ctx.v2;

        ctx.N0 = ctx.H & ctx.R0;

        ctx.N0 = ctx.R0 ^ ctx.N0;

        ctx.p2 = ctx.N0 & ctx.r1;

        ctx.p2 = ctx.O1 ^ ctx.p2;

        ctx.p2 = ctx.Z | ctx.p2;

        ctx.o0 = ctx.N0 ^ ctx.o0;

        ctx.o0 = ctx.Z | ctx.o0;

        ctx.O1 = ctx.r1 | ctx.N0;

        ctx.O1 = ctx.I1 ^ ctx.O1;

        ctx.p2 = ctx.O1 ^ ctx.p2;

        ctx.Y0 = ctx.N0 ^ ctx.Y0;

        ctx.Y0 = ctx.Y0 & ~ctx.Z;

        // N0 becomes Y1 ^ f. This is the value the final statement reads, since nothing below
        // reassigns N0 before then.
        ctx.N0 = ctx.Y1 ^ ctx.f;

        ctx.W0 = ctx.N0 ^ ctx.W0;

        ctx.W0 = ctx.W0 & ~ctx.r1;

        ctx.W0 = ctx.s1 ^ ctx.W0;

        ctx.Y0 = ctx.W0 ^ ctx.Y0;

        ctx.Y0 = ctx.t1 & ~ctx.Y0;

        ctx.Y0 = ctx.p2 ^ ctx.Y0;

        ctx.F1 = ctx.Y0 ^ ctx.F1;

        ctx.Y0 = ctx.A & ctx.F1;

        ctx.Y0 = ctx.Y0 & ~ctx.I;

        ctx.Y0 = ctx.b1 | ctx.Y0;

        // p2 = k ^ F1 is reused twice: A & p2 goes into W0 and p2 ^ A into s1, and both are read
        // again much later.
        ctx.p2 = ctx.k ^ ctx.F1;

        ctx.W0 = ctx.A & ctx.p2;

        ctx.s1 = ctx.p2 ^ ctx.A;

        ctx.O1 = ctx.k & ~ctx.F1;

        ctx.I1 = ctx.A & ctx.O1;

        ctx.I1 = ctx.k ^ ctx.I1;

        ctx.D0 = ctx.I1 | ctx.I;

        ctx.D0 = ctx.k ^ ctx.D0;

        ctx.D0 = ctx.b1 | ctx.D0;

        ctx.M1 = ctx.A & ctx.O1;

        ctx.y1 = ctx.I & ~ctx.M1;

        ctx.y1 = ctx.k ^ ctx.y1;

        ctx.a0 = ctx.I & ~ctx.M1;

        ctx.a0 = ctx.p2 ^ ctx.a0;

        ctx.M1 = ctx.I & ctx.M1;

        ctx.M1 = ctx.A ^ ctx.M1;

        ctx.M1 = ctx.M1 & ~ctx.b1;

        ctx.M1 = ctx.a0 ^ ctx.M1;

        ctx.a0 = ctx.A & ~ctx.O1;

        ctx.a0 = ctx.F1 ^ ctx.a0;

        // (A & ~F1) ^ F1 equals A | F1, because the two operands share no set bits. For A=1100 and
        // F1=1010: A & ~F1 is 0100, and XOR 1010 gives 1110.
        ctx.b = ctx.A & ~ctx.F1;

        ctx.b = ctx.F1 ^ ctx.b;

        ctx.S1 = ctx.b & ~ctx.I;

        ctx.S1 = ctx.A ^ ctx.S1;

        ctx.S1 = ctx.b1 | ctx.S1;

        ctx.b = ctx.b & ~ctx.I;

        // L accumulates t2. Then h and L yield the set pieces t2 = h ^ L, Q0 = h & L, q0 = X0 = L
        // & ~h, t0 = h | L and x1 = q2 = h & ~L. For h=1100 and L=1010 these are 0110, 1000, 0010,
        // 1110 and 0100.
        ctx.t2 = ctx.F1 & ~ctx.t2;

        ctx.t2 = ctx.Q0 ^ ctx.t2;

        ctx.L = ctx.t2 ^ ctx.L;

        ctx.t2 = ctx.h ^ ctx.L;

        ctx.Q0 = ctx.h & ctx.L;

        ctx.q0 = ctx.L & ~ctx.Q0;

        ctx.X0 = ctx.L & ~ctx.h;

        ctx.t0 = ctx.h | ctx.L;

        ctx.x1 = ctx.t0 & ~ctx.L;

        ctx.q2 = ctx.h & ~ctx.L;

        ctx.l2 = ctx.F1 & ~ctx.l2;

        ctx.l2 = ctx.k1 ^ ctx.l2;

        // L0 accumulates l2 and later masks most of the N-based terms, so it must be updated
        // before them.
        ctx.L0 = ctx.l2 ^ ctx.L0;

        ctx.l2 = ctx.F1 & ctx.k;

        ctx.l2 = ctx.A & ctx.l2;

        ctx.l2 = ctx.O1 ^ ctx.l2;

        ctx.l2 = ctx.I & ctx.l2;

        ctx.k1 = ctx.k | ctx.F1;

        ctx.k2 = ctx.A & ~ctx.k1;

        ctx.k2 = ctx.O1 ^ ctx.k2;

        ctx.k2 = ctx.k2 & ~ctx.I;

        ctx.O1 = ctx.k1 ^ ctx.A;

        ctx.l2 = ctx.O1 ^ ctx.l2;

        ctx.D0 = ctx.l2 ^ ctx.D0;

        ctx.W0 = ctx.k1 ^ ctx.W0;

        ctx.W0 = ctx.W0 | ctx.I;

        ctx.W0 = ctx.I1 ^ ctx.W0;

        ctx.i0 = ctx.F1 & ~ctx.i0;

        ctx.i0 = ctx.G1 ^ ctx.i0;

        // p0 and, further down, E1 and p accumulate their chains here. They are later used as
        // masks by the F0, l and n1 sections.
        ctx.p0 = ctx.i0 ^ ctx.p0;

        ctx.i0 = ctx.A & ~ctx.F1;

        ctx.i0 = ctx.I & ~ctx.i0;

        ctx.G1 = ctx.A & ctx.F1;

        ctx.G1 = ctx.p2 ^ ctx.G1;

        ctx.G1 = ctx.G1 | ctx.I;

        ctx.G1 = ctx.k ^ ctx.G1;

        ctx.G1 = ctx.G1 & ~ctx.b1;

        ctx.G1 = ctx.W0 ^ ctx.G1;

        ctx.G1 = ctx.c & ~ctx.G1;

        ctx.G1 = ctx.D0 ^ ctx.G1;

        ctx.E1 = ctx.G1 ^ ctx.E1;

        ctx.T0 = ctx.F1 & ~ctx.T0;

        ctx.T0 = ctx.e0 ^ ctx.T0;

        ctx.p = ctx.T0 ^ ctx.p;

        ctx.T0 = ctx.F1 & ~ctx.k;

        ctx.e0 = ctx.F1 & ~ctx.T0;

        ctx.e0 = ctx.I & ~ctx.e0;

        ctx.e0 = ctx.b1 | ctx.e0;

        ctx.e0 = ctx.y1 ^ ctx.e0;

        ctx.e0 = ctx.c & ~ctx.e0;

        ctx.b = ctx.T0 ^ ctx.b;

        ctx.b = ctx.b1 | ctx.b;

        ctx.b = ctx.k2 ^ ctx.b;

        ctx.b = ctx.c & ctx.b;

        ctx.b = ctx.M1 ^ ctx.b;

        // N accumulates b, and b is then reused as N & F. The following terms mix N, F, V, L0 and
        // h into the m0, w2, M1, V0, s2, E0, h1 and A2 values that l0 will select.
        ctx.N = ctx.b ^ ctx.N;

        ctx.b = ctx.N & ctx.F;

        ctx.M1 = ctx.V & ctx.b;

        ctx.M1 = ctx.N ^ ctx.M1;

        ctx.M1 = ctx.L0 & ~ctx.M1;

        ctx.k2 = ctx.V & ctx.b;

        ctx.y1 = ctx.V & ~ctx.N;

        ctx.y1 = ctx.F ^ ctx.y1;

        ctx.y1 = ctx.y1 | ctx.L0;

        ctx.G1 = ctx.N & ctx.h;

        ctx.D0 = ctx.h & ~ctx.G1;

        ctx.E2 = ctx.N ^ ctx.E2;

        ctx.W0 = ctx.V & ~ctx.N;

        ctx.p2 = ctx.N & ~ctx.h;

        ctx.l2 = ctx.F ^ ctx.N;

        ctx.O1 = ctx.V & ~ctx.l2;

        ctx.O1 = ctx.F ^ ctx.O1;

        ctx.O1 = ctx.L0 & ctx.O1;

        ctx.O1 = ctx.N ^ ctx.O1;

        ctx.E0 = ctx.V & ~ctx.l2;

        ctx.E0 = ctx.b ^ ctx.E0;

        ctx.E0 = ctx.E0 & ~ctx.L0;

        ctx.z2 = ctx.V & ctx.l2;

        ctx.m2 = ctx.V & ctx.l2;

        ctx.w0 = ctx.l2 ^ ctx.w0;

        ctx.w0 = ctx.w0 & ~ctx.L0;

        ctx.j2 = ctx.V & ~ctx.l2;

        // u2 = N & p uses p just updated from T0; j1 below likewise reads p with W0 = N & ~h.
        ctx.u2 = ctx.N & ctx.p;

        ctx.A2 = ctx.F | ctx.N;

        ctx.W0 = ctx.A2 ^ ctx.W0;

        ctx.h1 = ctx.W0 | ctx.L0;

        ctx.h1 = ctx.m2 ^ ctx.h1;

        ctx.M1 = ctx.W0 ^ ctx.M1;

        ctx.A2 = ctx.V & ~ctx.A2;

        ctx.A2 = ctx.b ^ ctx.A2;

        ctx.w0 = ctx.A2 ^ ctx.w0;

        ctx.A2 = ctx.L0 & ctx.A2;

        ctx.b = ctx.h & ~ctx.N;

        ctx.W0 = ctx.F & ~ctx.N;

        ctx.z2 = ctx.W0 ^ ctx.z2;

        ctx.y1 = ctx.z2 ^ ctx.y1;

        ctx.z2 = ctx.W0 | ctx.L0;

        ctx.w2 = ctx.V & ~ctx.W0;

        ctx.s2 = ctx.W0 ^ ctx.s2;

        ctx.V0 = ctx.s2 & ~ctx.L0;

        ctx.V0 = ctx.E2 ^ ctx.V0;

        ctx.s2 = ctx.s2 & ~ctx.L0;

        ctx.s2 = ctx.F ^ ctx.s2;

        ctx.W0 = ctx.W0 | ctx.N;

        ctx.h2 = ctx.V & ctx.W0;

        ctx.h2 = ctx.h2 & ~ctx.L0;

        ctx.j2 = ctx.W0 ^ ctx.j2;

        ctx.j2 = ctx.L0 & ctx.j2;

        ctx.j2 = ctx.m2 ^ ctx.j2;

        ctx.m2 = ctx.V & ctx.W0;

        ctx.m2 = ctx.W0 ^ ctx.m2;

        ctx.m2 = ctx.m2 & ~ctx.L0;

        ctx.m2 = ctx.E2 ^ ctx.m2;

        // E2 is reused as N | h; clearing h from it gives W0 = N & ~h.
        ctx.E2 = ctx.N | ctx.h;

        ctx.W0 = ctx.E2 & ~ctx.h;

        ctx.j1 = ctx.p | ctx.W0;

        ctx.Z1 = ctx.N & ~ctx.F;

        ctx.k2 = ctx.Z1 ^ ctx.k2;

        ctx.A2 = ctx.k2 ^ ctx.A2;

        ctx.k2 = ctx.k2 & ~ctx.L0;

        ctx.k2 = ctx.N ^ ctx.k2;

        ctx.w2 = ctx.Z1 ^ ctx.w2;

        ctx.z2 = ctx.w2 ^ ctx.z2;

        ctx.w2 = ctx.V & ctx.Z1;

        ctx.w2 = ctx.l2 ^ ctx.w2;

        ctx.h2 = ctx.w2 ^ ctx.h2;

        ctx.m0 = ctx.Z1 ^ ctx.m0;

        ctx.w2 = ctx.m0 & ~ctx.L0;

        ctx.w2 = ctx.Z1 ^ ctx.w2;

        ctx.m0 = ctx.m0 & ~ctx.L0;

        ctx.m0 = ctx.V ^ ctx.m0;

        // Z1 ends as N ^ h, replacing the N & ~F value it held while feeding k2, w2 and m0.
        ctx.Z1 = ctx.N ^ ctx.h;

        ctx.l2 = ctx.A & ctx.T0;

        ctx.i0 = ctx.l2 ^ ctx.i0;

        ctx.i0 = ctx.i0 & ~ctx.b1;

        ctx.l2 = ctx.I & ~ctx.T0;

        ctx.l2 = ctx.s1 ^ ctx.l2;

        ctx.i0 = ctx.l2 ^ ctx.i0;

        ctx.e0 = ctx.i0 ^ ctx.e0;

        // e0 accumulates i0 and then H, and serves below as a mask against Z and f.
        ctx.e0 = ctx.e0 ^ ctx.H;

        ctx.T0 = ctx.A & ~ctx.T0;

        ctx.T0 = ctx.k1 ^ ctx.T0;

        ctx.k1 = ctx.I & ~ctx.T0;

        ctx.k1 = ctx.a0 ^ ctx.k1;

        ctx.S1 = ctx.k1 ^ ctx.S1;

        ctx.S1 = ctx.c & ~ctx.S1;

        ctx.T0 = ctx.I & ctx.T0;

        ctx.T0 = ctx.I1 ^ ctx.T0;

        ctx.Y0 = ctx.T0 ^ ctx.Y0;

        ctx.S1 = ctx.Y0 ^ ctx.S1;

        // T accumulates S1. S1 and Y0 both become h & T, and x1 becomes T & ~x1.
        ctx.T = ctx.S1 ^ ctx.T;

        ctx.S1 = ctx.h & ctx.T;

        ctx.Y0 = ctx.h & ctx.T;

        ctx.x1 = ctx.T & ~ctx.x1;

        ctx.t = ctx.N0 ^ ctx.t;

        ctx.C2 = ctx.t ^ ctx.C2;

        ctx.B2 = ctx.N0 ^ ctx.B2;

        ctx.S = ctx.B2 ^ ctx.S;

        ctx.X = ctx.S ^ ctx.X;

        ctx.S = ctx.H & ~ctx.N0;

        ctx.S = ctx.Y1 ^ ctx.S;

        ctx.S = ctx.S & ~ctx.Z;

        ctx.S = ctx.u0 ^ ctx.S;

        ctx.S = ctx.t1 & ~ctx.S;

        ctx.S = ctx.X ^ ctx.S;

        // u accumulates S. The next block combines u, e, K, K1 and m; for example S = (e | u) & ~e
        // reduces to u & ~e, so e=0110 and u=0011 give 0001.
        ctx.u = ctx.S ^ ctx.u;

        ctx.S = ctx.e | ctx.u;

        ctx.S = ctx.S & ~ctx.e;

        ctx.X = ctx.K | ctx.S;

        ctx.X = ctx.e ^ ctx.X;

        ctx.u0 = ctx.K | ctx.S;

        ctx.Y1 = ctx.K | ctx.S;

        ctx.B2 = ctx.K | ctx.S;

        ctx.t = ctx.e & ~ctx.u;

        ctx.t = ctx.t & ~ctx.K;

        ctx.t = ctx.S ^ ctx.t;

        ctx.t = ctx.K1 & ~ctx.t;

        ctx.S = ctx.u & ctx.e;

        ctx.T0 = ctx.e & ~ctx.S;

        ctx.I1 = ctx.K | ctx.T0;

        ctx.I1 = ctx.S ^ ctx.I1;

        ctx.S = ctx.u & ~ctx.e;

        ctx.u0 = ctx.S ^ ctx.u0;

        ctx.u0 = ctx.K1 & ~ctx.u0;

        ctx.k1 = ctx.S & ~ctx.K;

        ctx.k1 = ctx.K1 & ~ctx.k1;

        ctx.S = ctx.S & ~ctx.K;

        ctx.S = ctx.T0 ^ ctx.S;

        ctx.u0 = ctx.S ^ ctx.u0;

        ctx.k1 = ctx.S ^ ctx.k1;

        ctx.S = ctx.K1 & ctx.u;

        ctx.T0 = ctx.u ^ ctx.e;

        ctx.Y1 = ctx.T0 ^ ctx.Y1;

        ctx.S = ctx.Y1 ^ ctx.S;

        ctx.Y1 = ctx.K1 & ctx.T0;

        ctx.Y1 = ctx.X ^ ctx.Y1;

        ctx.Y1 = ctx.Y1 & ctx.m;

        ctx.X = ctx.K | ctx.T0;

        ctx.X = ctx.u ^ ctx.X;

        ctx.t = ctx.X ^ ctx.t;

        ctx.Y1 = ctx.t ^ ctx.Y1;

        ctx.t = ctx.u1 & ~ctx.Y1;

        ctx.Y1 = ctx.Y1 & ~ctx.u1;

        ctx.X = ctx.K | ctx.T0;

        ctx.X = ctx.e ^ ctx.X;

        ctx.a0 = ctx.K1 & ~ctx.X;

        ctx.a0 = ctx.B2 ^ ctx.a0;

        ctx.a0 = ctx.m & ctx.a0;

        ctx.a0 = ctx.u0 ^ ctx.a0;

        ctx.t = ctx.a0 ^ ctx.t;

        // l0 accumulates t and then selects between pairs of values prepared earlier, writing w2,
        // M1, V0, s2, E0, h1, A2 and m0.
        ctx.l0 = ctx.t ^ ctx.l0;

        ctx.w2 = ctx.l0 & ctx.w2;

        ctx.w2 = ctx.k2 ^ ctx.w2;

        ctx.M1 = ctx.l0 & ctx.M1;

        ctx.M1 = ctx.z2 ^ ctx.M1;

        ctx.V0 = ctx.l0 & ~ctx.V0;

        ctx.V0 = ctx.m2 ^ ctx.V0;

        ctx.s2 = ctx.l0 & ~ctx.s2;

        ctx.s2 = ctx.h2 ^ ctx.s2;

        ctx.E0 = ctx.l0 & ~ctx.E0;

        ctx.E0 = ctx.w0 ^ ctx.E0;

        ctx.h1 = ctx.l0 & ctx.h1;

        ctx.h1 = ctx.j2 ^ ctx.h1;

        ctx.A2 = ctx.l0 & ~ctx.A2;

        ctx.A2 = ctx.y1 ^ ctx.A2;

        ctx.m0 = ctx.l0 & ctx.m0;

        ctx.m0 = ctx.O1 ^ ctx.m0;

        ctx.Y1 = ctx.a0 ^ ctx.Y1;

        // b0 accumulates Y1 and later masks the S1, g1, A0, Y0, A1, B, V1 and q2 terms.
        ctx.b0 = ctx.Y1 ^ ctx.b0;

        ctx.X = ctx.K1 & ~ctx.X;

        ctx.X = ctx.e ^ ctx.X;

        ctx.X = ctx.m & ~ctx.X;

        ctx.X = ctx.S ^ ctx.X;

        ctx.T0 = ctx.K1 & ctx.T0;

        ctx.T0 = ctx.I1 ^ ctx.T0;

        ctx.T0 = ctx.m & ctx.T0;

        ctx.T0 = ctx.k1 ^ ctx.T0;

        ctx.k1 = ctx.u1 & ~ctx.T0;

        ctx.k1 = ctx.X ^ ctx.k1;

        // l accumulates k1. The following statements combine l, P and E1 into S, Y1 and I1.
        ctx.l = ctx.k1 ^ ctx.l;

        ctx.k1 = ctx.l & ~ctx.P;

        ctx.k1 = ctx.P ^ ctx.k1;

        ctx.I1 = ctx.l & ctx.P;

        ctx.S = ctx.l & ctx.P;

        ctx.S = ctx.P ^ ctx.S;

        ctx.Y1 = ctx.S & ~ctx.E1;

        ctx.Y1 = ctx.I1 ^ ctx.Y1;

        ctx.S = ctx.S & ~ctx.E1;

        ctx.I1 = ctx.l & ~ctx.P;

        ctx.T0 = ctx.T0 & ~ctx.u1;

        ctx.T0 = ctx.X ^ ctx.T0;

        // T0 takes its last XOR with t1. Its pairings with F0 (AND, OR, XOR and the two
        // differences) feed the n1 section.
        ctx.T0 = ctx.T0 ^ ctx.t1;

        ctx.X = ctx.T0 & ~ctx.F0;

        ctx.a0 = ctx.X | ctx.F0;

        ctx.O1 = ctx.T0 | ctx.F0;

        ctx.y1 = ctx.p0 | ctx.O1;

        ctx.j2 = ctx.p0 | ctx.O1;

        ctx.w0 = ctx.T0 ^ ctx.F0;

        ctx.h2 = ctx.F0 & ctx.T0;

        ctx.m2 = ctx.F0 & ~ctx.T0;

        ctx.j2 = ctx.m2 ^ ctx.j2;

        ctx.z2 = ctx.F0 & ~ctx.m2;

        ctx.k2 = ctx.H & ctx.N0;

        ctx.k2 = ctx.c2 ^ ctx.k2;

        ctx.v1 = ctx.k2 ^ ctx.v1;

        ctx.v1 = ctx.v1 & ~ctx.Z;

        ctx.v1 = ctx.C2 ^ ctx.v1;

        ctx.v1 = ctx.t1 & ctx.v1;

        ctx.v1 = ctx.D2 ^ ctx.v1;

        // C1 accumulates v1. The next line reads a before a is reassigned much later, so that
        // later assignment must stay below it.
        ctx.C1 = ctx.v1 ^ ctx.C1;

        ctx.v1 = ctx.a ^ ctx.C1;

        ctx.D2 = ctx.K | ctx.C1;

        ctx.C2 = ctx.C1 & ~ctx.W;

        ctx.C2 = ctx.L1 ^ ctx.C2;

        ctx.C2 = ctx.E | ctx.C2;

        ctx.k2 = ctx.a1 & ~ctx.C1;

        ctx.k2 = ctx.F2 ^ ctx.k2;

        ctx.k2 = ctx.E | ctx.k2;

        ctx.a2 = ctx.C1 & ~ctx.a2;

        ctx.a2 = ctx.d ^ ctx.a2;

        ctx.C2 = ctx.a2 ^ ctx.C2;

        ctx.a2 = ctx.C1 & ctx.o;

        ctx.a2 = ctx.s ^ ctx.a2;

        ctx.a2 = ctx.E | ctx.a2;

        ctx.a2 = ctx.v1 ^ ctx.a2;

        ctx.L1 = ctx.C1 & ~ctx.L1;

        ctx.L1 = ctx.W ^ ctx.L1;

        ctx.L1 = ctx.E | ctx.L1;

        ctx.W = ctx.C1 & ctx.a1;

        ctx.W = ctx.a1 ^ ctx.W;

        ctx.v1 = ctx.W & ~ctx.E;

        ctx.v1 = ctx.W ^ ctx.v1;

        ctx.v1 = ctx.v1 | ctx.M;

        ctx.W = ctx.C1 & ~ctx.P0;

        ctx.s = ctx.e1 & ctx.W;

        ctx.d = ctx.W ^ ctx.e1;

        ctx.d = ctx.d & ctx.K;

        ctx.d = ctx.d & ~ctx.F2;

        ctx.c2 = ctx.W & ctx.K;

        ctx.g2 = ctx.C1 & ~ctx.g2;

        ctx.g2 = ctx.H1 ^ ctx.g2;

        // r accumulates g2, and i1 then accumulates v1. i1 with P, l and E1 drives the S, H1, t,
        // e2, l2 and s1 terms.
        ctx.r = ctx.g2 ^ ctx.r;

        ctx.v1 = ctx.r ^ ctx.v1;

        ctx.i1 = ctx.v1 ^ ctx.i1;

        ctx.v1 = ctx.P ^ ctx.i1;

        ctx.r = ctx.v1 ^ ctx.l;

        ctx.r = ctx.r | ctx.E1;

        ctx.g2 = ctx.l & ~ctx.v1;

        ctx.H1 = ctx.l & ~ctx.v1;

        ctx.H1 = ctx.v1 ^ ctx.H1;

        ctx.H1 = ctx.H1 | ctx.E1;

        ctx.t = ctx.i1 & ~ctx.P;

        ctx.I1 = ctx.t ^ ctx.I1;

        ctx.I1 = ctx.E1 & ctx.I1;

        ctx.I1 = ctx.k1 ^ ctx.I1;

        ctx.u0 = ctx.i1 & ~ctx.t;

        ctx.u0 = ctx.l & ~ctx.u0;

        ctx.u0 = ctx.t ^ ctx.u0;

        ctx.u0 = ctx.u0 | ctx.E1;

        ctx.B2 = ctx.l & ctx.t;

        ctx.B2 = ctx.B2 & ~ctx.E1;

        ctx.i0 = ctx.t & ~ctx.E1;

        ctx.i0 = ctx.l ^ ctx.i0;

        ctx.l2 = ctx.t ^ ctx.l;

        ctx.s1 = ctx.l2 | ctx.E1;

        ctx.s1 = ctx.k1 ^ ctx.s1;

        ctx.k1 = ctx.l & ~ctx.t;

        ctx.k1 = ctx.v1 ^ ctx.k1;

        ctx.v1 = ctx.k1 | ctx.E1;

        ctx.k1 = ctx.k1 ^ ctx.E1;

        ctx.i = ctx.P & ~ctx.i1;

        ctx.g2 = ctx.i ^ ctx.g2;

        ctx.S = ctx.g2 ^ ctx.S;

        ctx.g2 = ctx.i1 | ctx.i;

        ctx.H0 = ctx.l & ctx.g2;

        ctx.H0 = ctx.i ^ ctx.H0;

        ctx.x2 = ctx.E1 & ctx.g2;

        ctx.x2 = ctx.l2 ^ ctx.x2;

        ctx.l2 = ctx.l & ctx.g2;

        ctx.l2 = ctx.t ^ ctx.l2;

        ctx.l2 = ctx.l2 ^ ctx.E1;

        ctx.e2 = ctx.l & ctx.g2;

        ctx.e2 = ctx.i1 ^ ctx.e2;

        ctx.e2 = ctx.e2 | ctx.E1;

        ctx.i = ctx.l & ctx.i;

        ctx.i = ctx.t ^ ctx.i;

        ctx.e2 = ctx.i ^ ctx.e2;

        ctx.i = ctx.l & ctx.i1;

        ctx.u0 = ctx.i ^ ctx.u0;

        ctx.i = ctx.l & ctx.i1;

        ctx.t = ctx.P & ctx.i1;

        ctx.i = ctx.t ^ ctx.i;

        ctx.H1 = ctx.i ^ ctx.H1;

        ctx.t = ctx.t ^ ctx.l;

        ctx.v1 = ctx.t ^ ctx.v1;

        ctx.t = ctx.i1 | ctx.P;

        ctx.t = ctx.l & ~ctx.t;

        ctx.t = ctx.g2 ^ ctx.t;

        ctx.t = ctx.t & ~ctx.E1;

        ctx.t = ctx.H0 ^ ctx.t;

        ctx.S0 = ctx.C1 & ~ctx.S0;

        ctx.S0 = ctx.U0 ^ ctx.S0;

        ctx.S0 = ctx.S0 & ~ctx.E;

        ctx.U0 = ctx.P0 ^ ctx.C1;

        ctx.c2 = ctx.U0 ^ ctx.c2;

        ctx.c2 = ctx.F2 | ctx.c2;

        ctx.H0 = ctx.e1 & ctx.C1;

        ctx.g2 = ctx.P0 & ctx.C1;

        ctx.H0 = ctx.g2 ^ ctx.H0;

        ctx.H0 = ctx.K | ctx.H0;

        ctx.i = ctx.e1 & ~ctx.g2;

        ctx.i = ctx.g2 ^ ctx.i;

        ctx.i = ctx.i & ~ctx.F2;

        ctx.X1 = ctx.e1 & ~ctx.g2;

        ctx.X1 = ctx.W ^ ctx.X1;

        ctx.X1 = ctx.X1 & ~ctx.K;

        ctx.D1 = ctx.e1 & ~ctx.g2;

        ctx.D1 = ctx.C1 ^ ctx.D1;

        ctx.X1 = ctx.D1 ^ ctx.X1;

        ctx.d = ctx.X1 ^ ctx.d;

        ctx.d = ctx.K1 | ctx.d;

        ctx.X1 = ctx.e1 & ctx.g2;

        ctx.X1 = ctx.W ^ ctx.X1;

        ctx.X1 = ctx.X1 & ~ctx.K;

        ctx.D1 = ctx.C1 & ~ctx.g2;

        ctx.D1 = ctx.e1 & ~ctx.D1;

        ctx.U1 = ctx.e1 & ctx.g2;

        ctx.U1 = ctx.K | ctx.U1;

        ctx.U1 = ctx.U0 ^ ctx.U1;

        ctx.i = ctx.U1 ^ ctx.i;

        ctx.d = ctx.i ^ ctx.d;

        // n1 accumulates d and selects among values prepared from T0, F0, m2, w0 and X, writing
        // among others U0, u0, Q1, w1, M0, N1, r and i.
        ctx.n1 = ctx.d ^ ctx.n1;

        ctx.a0 = ctx.n1 & ctx.a0;

        ctx.a0 = ctx.m2 ^ ctx.a0;

        ctx.a0 = ctx.p0 | ctx.a0;

        ctx.d = ctx.n1 & ~ctx.m2;

        ctx.d = ctx.m2 ^ ctx.d;

        ctx.i = ctx.p0 | ctx.d;

        ctx.U1 = ctx.n1 & ~ctx.m2;

        ctx.U0 = ctx.n1 & ctx.m2;

        ctx.U0 = ctx.F0 ^ ctx.U0;

        ctx.u0 = ctx.n1 & ctx.u0;

        ctx.u0 = ctx.v1 ^ ctx.u0;

        ctx.v1 = ctx.n1 & ctx.T0;

        ctx.v1 = ctx.w0 ^ ctx.v1;

        ctx.Q1 = ctx.p0 | ctx.v1;

        ctx.w1 = ctx.p0 | ctx.v1;

        ctx.n0 = ctx.n1 & ctx.w0;

        ctx.y1 = ctx.n0 ^ ctx.y1;

        ctx.n0 = ctx.n1 & ctx.X;

        ctx.N1 = ctx.n1 & ctx.T0;

        ctx.N1 = ctx.N1 & ~ctx.p0;

        ctx.N1 = ctx.U0 ^ ctx.N1;

        ctx.r = ctx.n1 & ~ctx.r;

        ctx.r = ctx.i0 ^ ctx.r;

        ctx.r = ctx.f2 & ctx.r;

        ctx.X = ctx.X ^ ctx.n1;

        ctx.X = ctx.p0 | ctx.X;

        ctx.X = ctx.d ^ ctx.X;

        ctx.d = ctx.n1 & ctx.m2;

        ctx.d = ctx.m2 ^ ctx.d;

        ctx.d = ctx.d & ~ctx.p0;

        ctx.i0 = ctx.p0 & ~ctx.n1;

        ctx.m2 = ctx.n1 & ctx.m2;

        ctx.m2 = ctx.T0 ^ ctx.m2;

        ctx.m2 = ctx.p0 | ctx.m2;

        ctx.U0 = ctx.n1 & ~ctx.T0;

        ctx.U0 = ctx.F0 ^ ctx.U0;

        ctx.M0 = ctx.U0 & ctx.p0;

        ctx.M0 = ctx.v1 ^ ctx.M0;

        ctx.w1 = ctx.U0 ^ ctx.w1;

        ctx.h2 = ctx.n1 & ctx.h2;

        ctx.h2 = ctx.O1 ^ ctx.h2;

        ctx.Q1 = ctx.h2 ^ ctx.Q1;

        ctx.h2 = ctx.n1 & ~ctx.F0;

        ctx.h2 = ctx.T0 ^ ctx.h2;

        ctx.m2 = ctx.h2 ^ ctx.m2;

        ctx.e2 = ctx.n1 & ~ctx.e2;

        ctx.e2 = ctx.t ^ ctx.e2;

        ctx.h2 = ctx.n1 & ~ctx.T0;

        ctx.h2 = ctx.O1 ^ ctx.h2;

        ctx.B2 = ctx.n1 & ~ctx.B2;

        ctx.B2 = ctx.k1 ^ ctx.B2;

        ctx.r = ctx.B2 ^ ctx.r;

        // o accumulates r, and b1 likewise accumulates H1 a few steps later.
        ctx.o = ctx.r ^ ctx.o;

        ctx.r = ctx.n1 & ~ctx.w0;

        ctx.r = ctx.z2 ^ ctx.r;

        ctx.r = ctx.p0 | ctx.r;

        ctx.r = ctx.h2 ^ ctx.r;

        ctx.h2 = ctx.n1 & ctx.T0;

        ctx.h2 = ctx.T0 ^ ctx.h2;

        ctx.i = ctx.h2 ^ ctx.i;

        ctx.l2 = ctx.l2 | ctx.n1;

        ctx.l2 = ctx.t ^ ctx.l2;

        ctx.H1 = ctx.n1 & ~ctx.H1;

        ctx.H1 = ctx.I1 ^ ctx.H1;

        ctx.H1 = ctx.H1 & ctx.f2;

        ctx.H1 = ctx.u0 ^ ctx.H1;

        ctx.b1 = ctx.H1 ^ ctx.b1;

        ctx.S = ctx.n1 & ctx.S;

        ctx.S = ctx.Y1 ^ ctx.S;

        ctx.S = ctx.f2 & ~ctx.S;

        ctx.S = ctx.e2 ^ ctx.S;

        // S takes a final XOR with y0, and e2 stores its bitwise complement, flipping every bit
        // (for example ...1010 becomes ...0101).
        ctx.S = ctx.S ^ ctx.y0;

        ctx.e2 = ~ctx.S;

        ctx.s1 = ctx.n1 & ~ctx.s1;

        ctx.s1 = ctx.x2 ^ ctx.s1;

        ctx.s1 = ctx.f2 & ~ctx.s1;

        ctx.s1 = ctx.l2 ^ ctx.s1;

        // s1 takes a final XOR with K before K is rebuilt below, and l2 stores its complement.
        ctx.s1 = ctx.s1 ^ ctx.K;

        ctx.l2 = ~ctx.s1;

        ctx.w0 = ctx.w0 ^ ctx.n1;

        ctx.a0 = ctx.w0 ^ ctx.a0;

        ctx.R1 = ctx.C1 & ctx.R1;

        ctx.R1 = ctx.F2 ^ ctx.R1;

        ctx.L1 = ctx.R1 ^ ctx.L1;

        ctx.L1 = ctx.M | ctx.L1;

        ctx.R1 = ctx.e1 & ctx.C1;

        ctx.R1 = ctx.C1 ^ ctx.R1;

        ctx.R1 = ctx.R1 & ~ctx.K;

        ctx.R1 = ctx.P0 ^ ctx.R1;

        ctx.R1 = ctx.F2 | ctx.R1;

        ctx.w0 = ctx.e1 & ~ctx.C1;

        ctx.w0 = ctx.w0 & ~ctx.K;

        ctx.a = ctx.C1 & ~ctx.a;

        ctx.a = ctx.B ^ ctx.a;

        ctx.k2 = ctx.a ^ ctx.k2;

        ctx.L1 = ctx.k2 ^ ctx.L1;

        // Z accumulates L1; together with e0 it shapes k2 and, after f changes, many further
        // terms.
        ctx.Z = ctx.L1 ^ ctx.Z;

        ctx.L1 = ctx.Z & ~ctx.e0;

        ctx.k2 = ctx.Z & ~ctx.e0;

        ctx.v0 = ctx.C1 & ~ctx.v0;

        ctx.v0 = ctx.a1 ^ ctx.v0;

        ctx.v0 = ctx.v0 & ~ctx.E;

        ctx.A1 = ctx.C1 & ~ctx.A1;

        ctx.A1 = ctx.f0 ^ ctx.A1;

        ctx.S0 = ctx.A1 ^ ctx.S0;

        ctx.S0 = ctx.S0 & ~ctx.M;

        ctx.S0 = ctx.C2 ^ ctx.S0;

        // d0 accumulates S0 and selects terms into u1, m0, I0 and k. s2, E0 and w2 store the
        // complements of the first three.
        ctx.d0 = ctx.S0 ^ ctx.d0;

        ctx.s2 = ctx.d0 & ~ctx.s2;

        ctx.s2 = ctx.A2 ^ ctx.s2;

        // u1, read as a mask by earlier steps, is updated here. Reads that appear above it used
        // the previous value.
        ctx.u1 = ctx.s2 ^ ctx.u1;

        ctx.s2 = ~ctx.u1;

        ctx.m0 = ctx.d0 & ctx.m0;

        ctx.m0 = ctx.E0 ^ ctx.m0;

        ctx.m0 = ctx.m0 ^ ctx.F2;

        ctx.E0 = ~ctx.m0;

        ctx.w2 = ctx.d0 & ~ctx.w2;

        ctx.w2 = ctx.h1 ^ ctx.w2;

        ctx.I0 = ctx.w2 ^ ctx.I0;

        ctx.w2 = ~ctx.I0;

        ctx.V0 = ctx.d0 & ctx.V0;

        ctx.V0 = ctx.M1 ^ ctx.V0;

        // k accumulates V0; V0 is then reused as C1 ^ e1 and later as P0 | C1.
        ctx.k = ctx.V0 ^ ctx.k;

        ctx.V0 = ctx.C1 ^ ctx.e1;

        ctx.H0 = ctx.V0 ^ ctx.H0;

        ctx.V0 = ctx.P0 | ctx.C1;

        ctx.M1 = ctx.e1 & ~ctx.V0;

        ctx.M1 = ctx.g2 ^ ctx.M1;

        ctx.g2 = ctx.e1 & ctx.V0;

        ctx.g2 = ctx.V0 ^ ctx.g2;

        ctx.g2 = ctx.K | ctx.g2;

        ctx.g2 = ctx.M1 ^ ctx.g2;

        ctx.s = ctx.V0 ^ ctx.s;

        ctx.s = ctx.s & ~ctx.F2;

        ctx.s = ctx.g2 ^ ctx.s;

        ctx.g2 = ctx.e1 & ~ctx.V0;

        ctx.g2 = ctx.P0 ^ ctx.g2;

        ctx.g2 = ctx.g2 & ~ctx.K;

        ctx.g2 = ctx.y2 ^ ctx.g2;

        ctx.c2 = ctx.g2 ^ ctx.c2;

        ctx.g2 = ctx.e1 & ~ctx.V0;

        ctx.g2 = ctx.W ^ ctx.g2;

        ctx.g2 = ctx.g2 & ctx.K;

        ctx.g2 = ctx.P0 ^ ctx.g2;

        ctx.R1 = ctx.g2 ^ ctx.R1;

        ctx.R1 = ctx.R1 | ctx.K1;

        ctx.R1 = ctx.s ^ ctx.R1;

        // f takes its second update, R1. Everything below that reads f uses this new value with
        // G0, e0, Z and v.
        ctx.f = ctx.R1 ^ ctx.f;

        ctx.R1 = ctx.f & ~ctx.G0;

        ctx.s = ctx.f & ~ctx.e0;

        ctx.g2 = ctx.f & ~ctx.s;

        ctx.g2 = ctx.Z & ~ctx.g2;

        ctx.k2 = ctx.s ^ ctx.k2;

        ctx.W = ctx.s ^ ctx.Z;

        ctx.y2 = ctx.Z & ctx.s;

        ctx.M1 = ctx.Z & ctx.s;

        ctx.h1 = ctx.f & ~ctx.G0;

        ctx.h1 = ctx.v ^ ctx.h1;

        ctx.A2 = ctx.f & ~ctx.v;

        ctx.S0 = ctx.f ^ ctx.v;

        ctx.C2 = ctx.G0 | ctx.S0;

        ctx.A1 = ctx.S0 & ~ctx.G0;

        ctx.f0 = ctx.G0 | ctx.S0;

        ctx.a1 = ctx.S0 & ~ctx.G0;

        ctx.a = ctx.Z & ctx.f;

        ctx.x2 = ctx.Z & ~ctx.f;

        ctx.Y1 = ctx.G0 | ctx.f;

        ctx.Y1 = ctx.S0 ^ ctx.Y1;

        ctx.S0 = ctx.v | ctx.f;

        ctx.H1 = ctx.G0 | ctx.S0;

        ctx.S0 = ctx.S0 & ~ctx.v;

        ctx.u0 = ctx.G0 | ctx.S0;

        ctx.H1 = ctx.S0 ^ ctx.H1;

        ctx.S0 = ctx.Z & ctx.f;

        ctx.I1 = ctx.Z & ~ctx.f;

        ctx.t = ctx.e0 | ctx.f;

        ctx.h2 = ctx.t ^ ctx.Z;

        ctx.z2 = ctx.Z & ~ctx.t;

        ctx.z2 = ctx.e0 ^ ctx.z2;

        ctx.B2 = ctx.Z & ~ctx.t;

        ctx.L1 = ctx.t ^ ctx.L1;

        ctx.L1 = ctx.T0 & ~ctx.L1;

        ctx.t = ctx.Z & ~ctx.f;

        ctx.t = ctx.s ^ ctx.t;

        ctx.k1 = ctx.f & ctx.v;

        ctx.O1 = ctx.v & ~ctx.k1;

        ctx.C2 = ctx.O1 ^ ctx.C2;

        ctx.a1 = ctx.O1 ^ ctx.a1;

        ctx.U0 = ctx.G0 | ctx.O1;

        ctx.U0 = ctx.O1 ^ ctx.U0;

        ctx.J1 = ctx.k1 ^ ctx.J1;

        ctx.k1 = ctx.e0 & ~ctx.f;

        ctx.O1 = ctx.Z & ~ctx.k1;

        ctx.g2 = ctx.k1 ^ ctx.g2;

        ctx.S0 = ctx.k1 ^ ctx.S0;

        ctx.M1 = ctx.k1 ^ ctx.M1;

        ctx.v1 = ctx.k1 | ctx.f;

        ctx.y2 = ctx.v1 ^ ctx.y2;

        ctx.O1 = ctx.v1 ^ ctx.O1;

        ctx.O1 = ctx.T0 & ctx.O1;

        ctx.v1 = ctx.Z & ~ctx.k1;

        ctx.v1 = ctx.k1 ^ ctx.v1;

        ctx.s0 = ctx.Z & ctx.k1;

        ctx.s0 = ctx.s ^ ctx.s0;

        ctx.I1 = ctx.k1 ^ ctx.I1;

        ctx.b2 = ctx.k1 ^ ctx.Z;

        ctx.K0 = ctx.Z & ctx.f;

        ctx.K0 = ctx.e0 ^ ctx.K0;

        ctx.J0 = ctx.e0 ^ ctx.f;

        ctx.R = ctx.Z & ctx.J0;

        ctx.R = ctx.e0 ^ ctx.R;

        ctx.O0 = ctx.J0 ^ ctx.Z;

        ctx.x2 = ctx.J0 ^ ctx.x2;

        ctx.J0 = ctx.v & ~ctx.f;

        ctx.R1 = ctx.J0 ^ ctx.R1;

        ctx.r0 = ctx.f ^ ctx.G0;

        // V0 = V0 & ~C1 widens K by OR, and the rebuilt K chain ends up XORed into l1.
        ctx.V0 = ctx.V0 & ~ctx.C1;

        ctx.K = ctx.K | ctx.V0;

        ctx.K = ctx.D1 ^ ctx.K;

        ctx.K = ctx.K & ~ctx.F2;

        ctx.D1 = ctx.e1 & ~ctx.C1;

        ctx.D1 = ctx.C1 ^ ctx.D1;

        ctx.X1 = ctx.D1 ^ ctx.X1;

        ctx.K = ctx.X1 ^ ctx.K;

        ctx.K = ctx.K & ~ctx.K1;

        ctx.K = ctx.c2 ^ ctx.K;

        ctx.l1 = ctx.K ^ ctx.l1;

        // K, D1, f1 and the first J value all equal L0 & ~l1, while X1 and o1 both equal l1 | L0.
        // J then becomes L0 ^ (L0 & ~l1), which is L0 & l1, before being masked by i1 and E1.
        ctx.K = ctx.L0 & ~ctx.l1;

        ctx.c2 = ctx.L0 ^ ctx.l1;

        ctx.X1 = ctx.l1 | ctx.L0;

        ctx.D1 = ctx.L0 & ~ctx.l1;

        ctx.o1 = ctx.l1 | ctx.L0;

        ctx.f1 = ctx.L0 & ~ctx.l1;

        ctx.J = ctx.L0 & ~ctx.l1;

        ctx.J = ctx.L0 ^ ctx.J;

        ctx.J = ctx.J & ctx.i1;

        ctx.J = ctx.E1 & ~ctx.J;

        ctx.A0 = ctx.C1 & ~ctx.A0;

        ctx.A0 = ctx.B ^ ctx.A0;

        ctx.v0 = ctx.A0 ^ ctx.v0;

        ctx.v0 = ctx.v0 | ctx.M;

        ctx.v0 = ctx.a2 ^ ctx.v0;

        // D accumulates v0. The rest of the method mixes D with T, b0, L, h, t0 and q2.
        ctx.D = ctx.v0 ^ ctx.D;

        ctx.v0 = ctx.t0 & ~ctx.D;

        ctx.v0 = ctx.L ^ ctx.v0;

        ctx.v0 = ctx.T | ctx.v0;

        ctx.a2 = ctx.q2 & ~ctx.D;

        ctx.a2 = ctx.q2 ^ ctx.a2;

        ctx.A0 = ctx.a2 & ~ctx.T;

        ctx.A2 = ctx.A2 & ctx.D;

        ctx.A2 = ctx.U0 ^ ctx.A2;

        ctx.A2 = ctx.L & ctx.A2;

        ctx.B = ctx.D | ctx.t0;

        ctx.B = ctx.h ^ ctx.B;

        ctx.B = ctx.T & ~ctx.B;

        ctx.A1 = ctx.D & ~ctx.A1;

        ctx.A1 = ctx.H1 ^ ctx.A1;

        ctx.H1 = ctx.X0 & ~ctx.D;

        ctx.V1 = ctx.D | ctx.L;

        ctx.V1 = ctx.L ^ ctx.V1;

        ctx.A0 = ctx.V1 ^ ctx.A0;

        ctx.S1 = ctx.V1 ^ ctx.S1;

        ctx.S1 = ctx.b0 & ~ctx.S1;

        ctx.S1 = ctx.A0 ^ ctx.S1;

        ctx.V1 = ctx.V1 & ~ctx.T;

        ctx.A0 = ctx.D | ctx.h;

        ctx.g1 = ctx.T & ~ctx.A0;

        ctx.g1 = ctx.X0 ^ ctx.g1;

        ctx.g1 = ctx.b0 & ctx.g1;

        ctx.n = ctx.T & ~ctx.A0;

        ctx.n = ctx.H1 ^ ctx.n;

        ctx.g1 = ctx.n ^ ctx.g1;

        ctx.A0 = ctx.T & ~ctx.A0;

        ctx.A0 = ctx.L ^ ctx.A0;

        ctx.A0 = ctx.b0 & ~ctx.A0;

        ctx.q0 = ctx.D | ctx.q0;

        ctx.q0 = ctx.t0 ^ ctx.q0;

        ctx.x1 = ctx.q0 ^ ctx.x1;

        ctx.A0 = ctx.x1 ^ ctx.A0;

        ctx.x1 = ctx.t2 ^ ctx.D;

        ctx.V1 = ctx.x1 ^ ctx.V1;

        ctx.C2 = ctx.C2 & ~ctx.D;

        ctx.C2 = ctx.U0 ^ ctx.C2;

        ctx.C2 = ctx.L & ~ctx.C2;

        ctx.U0 = ctx.Q0 & ~ctx.D;

        ctx.U0 = ctx.q2 ^ ctx.U0;

        ctx.Y0 = ctx.U0 ^ ctx.Y0;

        ctx.Y0 = ctx.b0 & ctx.Y0;

        ctx.v0 = ctx.U0 ^ ctx.v0;

        ctx.Q0 = ctx.Q0 & ~ctx.D;

        ctx.Q0 = ctx.T & ~ctx.Q0;

        ctx.Q0 = ctx.x1 ^ ctx.Q0;

        ctx.h1 = ctx.D & ctx.h1;

        ctx.h1 = ctx.r0 ^ ctx.h1;

        ctx.r0 = ctx.T | ctx.D;

        ctx.Y0 = ctx.r0 ^ ctx.Y0;

        ctx.f0 = ctx.D | ctx.f0;

        ctx.f0 = ctx.J0 ^ ctx.f0;

        ctx.f0 = ctx.L & ctx.f0;

        ctx.f0 = ctx.h1 ^ ctx.f0;

        ctx.J0 = ctx.D & ctx.J0;

        ctx.J0 = ctx.u0 ^ ctx.J0;

        ctx.J0 = ctx.L & ~ctx.J0;

        ctx.J0 = ctx.A1 ^ ctx.J0;

        ctx.A1 = ctx.q2 & ~ctx.D;

        ctx.A1 = ctx.t2 ^ ctx.A1;

        ctx.A1 = ctx.A1 & ~ctx.T;

        ctx.A1 = ctx.a2 ^ ctx.A1;

        ctx.A1 = ctx.b0 & ~ctx.A1;

        ctx.R1 = ctx.D & ctx.R1;

        ctx.R1 = ctx.Y1 ^ ctx.R1;

        ctx.C2 = ctx.R1 ^ ctx.C2;

        ctx.a1 = ctx.D & ~ctx.a1;

        ctx.a1 = ctx.J1 ^ ctx.a1;

        ctx.A2 = ctx.a1 ^ ctx.A2;

        ctx.a1 = ctx.t0 & ~ctx.D;

        ctx.a1 = ctx.X0 ^ ctx.a1;

        ctx.a1 = ctx.a1 & ~ctx.T;

        ctx.a1 = ctx.x1 ^ ctx.a1;

        ctx.A1 = ctx.a1 ^ ctx.A1;

        ctx.t2 = ctx.D | ctx.t2;

        ctx.t2 = ctx.t0 ^ ctx.t2;

        ctx.B = ctx.t2 ^ ctx.B;

        ctx.B = ctx.b0 & ~ctx.B;

        ctx.B = ctx.V1 ^ ctx.B;

        ctx.V1 = ctx.h & ~ctx.D;

        ctx.V1 = ctx.h ^ ctx.V1;

        ctx.V1 = ctx.V1 & ~ctx.T;

        ctx.V1 = ctx.D ^ ctx.V1;

        ctx.V1 = ctx.b0 & ctx.V1;

        ctx.V1 = ctx.v0 ^ ctx.V1;

        ctx.q2 = ctx.q2 & ~ctx.D;

        ctx.q2 = ctx.q2 & ctx.T;

        ctx.q2 = ctx.b0 & ~ctx.q2;

        ctx.q2 = ctx.Q0 ^ ctx.q2;

        ctx.Q0 = ctx.P0 & ~ctx.C1;

        ctx.Q0 = ctx.e1 & ctx.Q0;

        ctx.D2 = ctx.Q0 ^ ctx.D2;

        ctx.D2 = ctx.F2 | ctx.D2;

        ctx.D2 = ctx.V0 ^ ctx.D2;

        ctx.D2 = ctx.D2 & ~ctx.K1;

        ctx.w0 = ctx.Q0 ^ ctx.w0;

        ctx.w0 = ctx.F2 | ctx.w0;

        ctx.w0 = ctx.H0 ^ ctx.w0;

        ctx.D2 = ctx.w0 ^ ctx.D2;

        // x accumulates D2 as the last XOR-accumulated field.
        ctx.x = ctx.D2 ^ ctx.x;

        // Final statement: N0 (last set to Y1 ^ f) is complemented and masked with H. Being last,
        // its result is not read again within this call.
        ctx.N0 = ~ctx.N0 & ctx.H;
    }
}
