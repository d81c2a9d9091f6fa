/*
 * Runs one fixed round of bitwise logic over the int fields of a state object that the caller
 * supplies at construction. The constructor stores a reference to that object. Each call to transform
 * casts it and applies about a thousand assignments built only from AND, OR, XOR and AND-NOT, so
 * every bit position is computed independently of the others. Many fields act first as inputs,
 * then as scratch space, and some are finally folded back with XOR. The result of a call is
 * therefore the changed state itself, and it depends on the exact order of the statements. Calling
 * transform again runs the round once more on the already-changed fields.
 */
package app.session;

import com.google.android.gms.internal.ads.zzbn;
import com.google.android.gms.internal.ads.zzht;

/**
 * Applies one fixed sequence of bitwise mixing steps to the int fields of a shared {@link zzbn} state.
 */
public final class BitsliceRound implements zzht, MixingRound {
    /**
     * Kept as a plain Object and cast on every call to transform. It is the very object passed to the
     * constructor, so every write transform makes lands on it and is seen by anything else holding the
     * same reference.
     */
    public final Object state;

    /**
     * Stores the reference without checking it. A null or wrongly typed argument is only noticed
     * when transform runs, at the cast or at the first field read.
     */
    public BitsliceRound(Object state) {
        this.state = state;
    }

    /**
     * The round's output is the new contents of the state's fields. Because every statement uses
     * only bitwise operators, an int behaves like 32 separate one-bit lanes, and no value can
     * overflow or depend on sign. Many fields are reused as scratch, so each read takes the most
     * recent assignment above it, and reordering statements changes the result.
     */
    @Override
    public final void transform(byte[] item, byte[] bufferOut) {
        // A state that is not a zzbn fails here with ClassCastException. A null state passes the
        // cast and fails on the next read with NullPointerException. Both failures come before any
        // field is written, so a failed call leaves the state as it was.
        zzbn local = (zzbn) state;
        // AND-NOT keeps the bits of D that T lacks: with D = 0b1100 and T = 0b1010 the result is
        // 0b0100. o1 is only a holding slot here. Its value survives solely inside T1 after the
        // next statement, because o1 is overwritten right after that.
        local.o1 = local.D & ~local.T;
        local.T1 = local.o1 ^ local.T1;
        local.o1 = local.b0 | local.T;
        local.o1 = local.Z0 ^ local.o1;
        // K0 holds the bits where exactly one of T and D is set. L1 and z0 are derived from it
        // here, and K0 keeps this value until it is widened by L much further down.
        local.K0 = local.T ^ local.D;
        local.L1 = local.K0 ^ local.b0;
        local.z0 = local.K0 & ~local.b0;
        // J1 = T & D stays untouched until the L block, where it is mixed with L, j1, h, Z0 and j0
        // into the q fold.
        local.J1 = local.T & local.D;
        local.K1 = local.J1 & ~local.b0;
        // Together with the previous statement, this leaves K1 = J1 & b0, since J1 ^ (J1 & ~b0)
        // removes exactly the bits b0 lacks. With J1 = 0b1110 and b0 = 0b1010, J1 & ~b0 is 0b0100,
        // and the XOR gives 0b1010.
        local.K1 = local.J1 ^ local.K1;
        // d2 and i1 start from the same b0 | J1. d2 is mixed with Z0 at once, while i1 keeps the
        // plain OR until it is widened by L further down.
        local.d2 = local.b0 | local.J1;
        local.d2 = local.Z0 ^ local.d2;
        local.i1 = local.b0 | local.J1;
        local.a1 = local.D & ~local.J1;
        local.p0 = local.b0 | local.a1;
        local.p0 = local.Z0 ^ local.p0;
        // i2 and z1 both start as J1 & ~b0. The value is computed twice because each copy is then
        // XORed with a different base: T for i2 and D for z1.
        local.i2 = local.J1 & ~local.b0;
        local.i2 = local.T ^ local.i2;
        local.z1 = local.J1 & ~local.b0;
        local.z1 = local.D ^ local.z1;
        local.E0 = local.E0 & ~local.I;
        local.E0 = local.V0 ^ local.E0;
        local.u0 = local.I | local.u0;
        local.u0 = local.W0 ^ local.u0;
        local.u0 = local.Y & ~local.u0;
        local.u0 = local.E0 ^ local.u0;
        // First XOR fold into h: the new bits are added on top of the old ones. Everything below
        // that reads h, such as the masks built from L, sees this updated value. h is folded a
        // second time near the end of the round.
        local.h = local.u0 ^ local.h;
        // u0 is reused as scratch; its earlier value now lives only inside h.
        local.u0 = local.A & local.I;
        local.u0 = local.c ^ local.u0;
        local.D1 = local.u0 ^ local.D1;
        local.v0 = local.D1 ^ local.v0;
        local.H0 = local.v0 ^ local.H0;
        // z is refreshed through a chain of folds: u0 into D1, D1 into v0, v0 into H0, and H0 into
        // z. Each fold sees the previous field already updated, and all the masks that follow use
        // the new z.
        local.z = local.H0 ^ local.z;
        local.H0 = local.r & ~local.z;
        local.v0 = local.z | local.r;
        // With the next statement this yields z & ~r, because (z | r) ^ r clears every bit of r.
        // With z = 0b0110 and r = 0b0011, the OR gives 0b0111 and the XOR gives 0b0100. The result
        // is then narrowed by H and by ~j.
        local.D1 = local.z | local.r;
        local.D1 = local.r ^ local.D1;
        local.D1 = local.H & ~local.D1;
        local.D1 = local.D1 & ~local.j;
        local.c1 = local.z | local.c1;
        local.n1 = local.n1 & ~local.I;
        local.n1 = local.Z1 ^ local.n1;
        local.C1 = local.n1 ^ local.C1;
        // f0 is folded here and read by most of the next block together with P, H and d. f0 is
        // folded once more near the end, so those reads use this middle value.
        local.f0 = local.C1 ^ local.f0;
        local.C1 = local.f0 & local.P;
        local.R1 = local.C1 ^ local.R1;
        local.R1 = local.R1 | local.d;
        local.R1 = local.f0 ^ local.R1;
        local.n1 = local.H & local.C1;
        // With the previous statement this equals C1 & ~H. With C1 = 0b1100 and H = 0b0110, H & C1
        // is 0b0100, and C1 XOR that is 0b1000.
        local.n1 = local.C1 ^ local.n1;
        local.Y0 = local.n1 ^ local.Y0;
        local.Y0 = local.z | local.Y0;
        local.n1 = local.P & ~local.C1;
        // Z1 and u0 receive the same H & ~n1. Z1 is kept for its later XOR with o0, while u0 is
        // narrowed by d at once.
        local.Z1 = local.H & ~local.n1;
        local.u0 = local.H & ~local.n1;
        local.u0 = local.d & ~local.u0;
        local.E0 = local.n1 ^ local.H;
        local.W0 = local.P & ~local.f0;
        local.W0 = local.H & local.W0;
        local.V0 = local.d & ~local.W0;
        local.p1 = local.f0 ^ local.p1;
        local.w0 = local.p1 | local.d;
        local.w0 = local.z | local.w0;
        local.w0 = local.p1 ^ local.w0;
        local.w0 = local.X | local.w0;
        local.p1 = local.H & local.f0;
        local.e0 = local.p1 & ~local.d;
        local.u1 = local.f0 & ~local.P;
        local.Y1 = local.u1 ^ local.Y1;
        local.u1 = local.d & local.Y1;
        local.u1 = local.z | local.u1;
        local.I1 = local.f0 | local.P;
        local.o0 = local.I1 ^ local.o0;
        local.u0 = local.o0 ^ local.u0;
        local.Y0 = local.u0 ^ local.Y0;
        local.V0 = local.I1 ^ local.V0;
        local.V0 = local.V0 & ~local.z;
        local.u0 = local.d & ~local.f0;
        // o0 = f0 ^ P is reused by many of the following expressions: with H, with d, and in the
        // folds into N1, Z1 and O1. It must be set before them and must stay unchanged until they
        // have run.
        local.o0 = local.f0 ^ local.P;
        local.D0 = local.H & local.o0;
        local.D0 = local.n1 ^ local.D0;
        local.D0 = local.d & ~local.D0;
        local.D0 = local.p1 ^ local.D0;
        local.D0 = local.D0 & ~local.z;
        local.D0 = local.e0 ^ local.D0;
        local.D0 = local.X | local.D0;
        local.D0 = local.Y0 ^ local.D0;
        // b1 takes its fold here. It later gates several masks built from A and F1, which
        // therefore see this value.
        local.b1 = local.D0 ^ local.b1;
        local.N1 = local.o0 ^ local.N1;
        local.N1 = local.N1 ^ local.d;
        local.Z1 = local.o0 ^ local.Z1;
        local.Z1 = local.Z1 & ~local.d;
        local.Z1 = local.E0 ^ local.Z1;
        // c1 picks up Z1 here, after c1 was ORed with z near the top. Z1 is then reused as scratch
        // several times before feeding u1 and the fold into a.
        local.c1 = local.Z1 ^ local.c1;
        local.Z1 = local.d & local.o0;
        local.Z1 = local.E0 ^ local.Z1;
        local.V0 = local.Z1 ^ local.V0;
        local.Z1 = local.H & local.o0;
        local.Z1 = local.C1 ^ local.Z1;
        local.Z1 = local.Z1 | local.d;
        local.Z1 = local.Y1 ^ local.Z1;
        local.u1 = local.Z1 ^ local.u1;
        local.u1 = local.u1 & ~local.X;
        local.u1 = local.c1 ^ local.u1;
        // Fold into a. The k0 masks and the masks built from G and q read a after this point.
        local.a = local.u1 ^ local.a;
        local.u1 = local.H & ~local.o0;
        local.u1 = local.I1 ^ local.u1;
        local.u1 = local.u1 | local.d;
        local.u1 = local.W0 ^ local.u1;
        local.u1 = local.u1 & ~local.z;
        local.u1 = local.N1 ^ local.u1;
        local.w0 = local.u1 ^ local.w0;
        local.o = local.w0 ^ local.o;
        local.O1 = local.o0 ^ local.O1;
        local.u0 = local.O1 ^ local.u0;
        local.u0 = local.z | local.u0;
        local.u0 = local.R1 ^ local.u0;
        local.u0 = local.u0 | local.X;
        local.u0 = local.V0 ^ local.u0;
        // K is folded right after o, and is used at once for u0 = g | K. That u0 stays untouched
        // as scratch until it meets h0 in the block built from S.
        local.K = local.u0 ^ local.K;
        local.u0 = local.g | local.K;
        // h0 is updated from A1 and s, and the result is folded straight into W.
        local.h0 = local.A1 | local.h0;
        local.h0 = local.s ^ local.h0;
        // W is folded here from h0. This value feeds the masks below and the T1 fold. W is later
        // overwritten as A0 & W and reused twice more as scratch.
        local.W = local.h0 ^ local.W;
        local.s0 = local.s0 & local.W;
        local.s0 = local.t1 ^ local.s0;
        local.U1 = local.W & ~local.U1;
        local.U1 = local.s1 ^ local.U1;
        local.U1 = local.U1 & ~local.I0;
        local.B1 = local.W & ~local.B1;
        local.B1 = local.X1 ^ local.B1;
        local.P0 = local.W & ~local.P0;
        local.P0 = local.k1 ^ local.P0;
        local.P0 = local.I0 | local.P0;
        local.P0 = local.s0 ^ local.P0;
        // L takes its first fold. The long run of masks that follows, with Z0, Q1, v, f, h, j0 and
        // more, all read this value. L is folded again after O is computed.
        local.L = local.P0 ^ local.L;
        local.P0 = local.L | local.Z0;
        local.P0 = local.b2 ^ local.P0;
        local.P0 = local.h & ~local.P0;
        local.L1 = local.L1 ^ local.L;
        local.b2 = local.L & ~local.Q1;
        local.b2 = local.K1 ^ local.b2;
        local.s0 = local.b2 & local.h;
        local.s0 = local.b2 ^ local.s0;
        local.s0 = local.j0 & ~local.s0;
        local.i1 = local.L | local.i1;
        local.i1 = local.z0 ^ local.i1;
        local.i1 = local.h & local.i1;
        local.d2 = local.d2 & ~local.L;
        local.d2 = local.L0 ^ local.d2;
        local.d2 = local.h & ~local.d2;
        local.o1 = local.L & ~local.o1;
        local.o1 = local.Q1 ^ local.o1;
        local.d2 = local.o1 ^ local.d2;
        local.c2 = local.c2 & ~local.L;
        local.c2 = local.b0 ^ local.c2;
        local.P0 = local.c2 ^ local.P0;
        local.P0 = local.j0 & local.P0;
        local.K1 = local.K1 & ~local.L;
        local.K1 = local.J1 ^ local.K1;
        local.K1 = local.h & ~local.K1;
        local.K1 = local.L1 ^ local.K1;
        local.P0 = local.K1 ^ local.P0;
        // c is folded here. The expressions that follow all start from F1 and c, and P0, K1 and c2
        // all get the same F1 | c, because each copy is then changed in a different way further
        // down.
        local.c = local.P0 ^ local.c;
        local.P0 = local.F1 | local.c;
        local.K1 = local.F1 | local.c;
        local.L1 = local.F1 & ~local.c;
        local.c2 = local.F1 | local.c;
        local.o1 = local.c | local.F1;
        // With the previous statement, o1 becomes c & ~F1, since (c | F1) ^ F1 clears F1's bits.
        // With c = 0b1010 and F1 = 0b0110, the OR gives 0b1110 and the XOR gives 0b1000.
        local.o1 = local.F1 ^ local.o1;
        local.Z0 = local.L | local.Z0;
        local.Z0 = local.T1 ^ local.Z0;
        local.p0 = local.L | local.p0;
        local.p0 = local.Q1 ^ local.p0;
        local.i1 = local.p0 ^ local.i1;
        // p0 is reused as v & ~L. It waits until L0 is ready and is then combined with it.
        local.p0 = local.v & ~local.L;
        local.Q1 = local.Q1 & ~local.L;
        local.Q1 = local.i2 ^ local.Q1;
        // i2 is reused: L | f serves first as the operand of both T1 and L0, then is cut down to L
        // & ~f. T1 and L0 must be taken before that cut.
        local.i2 = local.L | local.f;
        local.T1 = local.v & local.i2;
        local.L0 = local.v & local.i2;
        local.i2 = local.i2 & ~local.f;
        local.T1 = local.i2 ^ local.T1;
        local.T1 = local.D & ~local.T1;
        local.i2 = local.v & ~local.L;
        local.b2 = local.v & local.L;
        local.k1 = local.f & ~local.L;
        local.L0 = local.k1 ^ local.L0;
        local.X0 = local.L0 ^ local.X0;
        local.X0 = local.G0 & local.X0;
        local.k1 = local.v & local.k1;
        local.k1 = local.f ^ local.k1;
        local.L0 = local.L & local.f;
        local.b2 = local.L0 ^ local.b2;
        local.b2 = local.D & ~local.b2;
        local.b2 = local.k1 ^ local.b2;
        local.X1 = local.v & local.L0;
        local.X1 = local.D & ~local.X1;
        local.X1 = local.q1 ^ local.X1;
        local.X0 = local.X1 ^ local.X0;
        // X1 is built from X0 before X0 is narrowed to r1 & X0 on the next statement. Swapping the
        // two would give X1 the narrowed value.
        local.X1 = local.X0 | local.r1;
        local.X0 = local.r1 & local.X0;
        local.q1 = local.v & ~local.L0;
        local.q1 = local.D & ~local.q1;
        local.s1 = local.v & ~local.L0;
        local.s1 = local.L ^ local.s1;
        local.S0 = local.s1 ^ local.S0;
        local.S0 = local.G0 & ~local.S0;
        local.i2 = local.L0 ^ local.i2;
        local.s1 = local.D & local.i2;
        local.s1 = local.k1 ^ local.s1;
        local.s1 = local.G0 & ~local.s1;
        local.i2 = local.D & local.i2;
        local.L0 = local.f & ~local.L0;
        local.p0 = local.L0 ^ local.p0;
        local.i2 = local.p0 ^ local.i2;
        local.i2 = local.G0 & ~local.i2;
        local.i2 = local.b2 ^ local.i2;
        local.L0 = local.v & ~local.L0;
        local.L0 = local.L ^ local.L0;
        local.T1 = local.L0 ^ local.T1;
        local.S0 = local.T1 ^ local.S0;
        local.T1 = local.S0 | local.r1;
        local.T1 = local.i2 ^ local.T1;
        local.T1 = local.T1 ^ local.W;
        local.c2 = local.T1 & ~local.c2;
        local.S0 = local.r1 & local.S0;
        local.S0 = local.i2 ^ local.S0;
        local.I = local.S0 ^ local.I;
        local.S0 = local.o1 & ~local.I;
        local.q1 = local.L0 ^ local.q1;
        local.s1 = local.q1 ^ local.s1;
        local.X0 = local.s1 ^ local.X0;
        local.a0 = local.X0 ^ local.a0;
        local.X1 = local.s1 ^ local.X1;
        local.k0 = local.X1 ^ local.k0;
        // Together with the next statement, X1 becomes k0 | a, because (k0 & ~a) ^ a adds back all
        // of a. With k0 = 0b1100 and a = 0b1010, k0 & ~a is 0b0100, and the XOR gives 0b1110.
        local.X1 = local.k0 & ~local.a;
        local.X1 = local.a ^ local.X1;
        local.s1 = local.k0 & local.a;
        // K0 still holds the T ^ D value set at the top. Widened by L here, it goes through z1, h
        // and Q1 into the w fold.
        local.K0 = local.L | local.K0;
        local.K0 = local.z1 ^ local.K0;
        local.K0 = local.h & ~local.K0;
        local.K0 = local.Q1 ^ local.K0;
        local.s0 = local.K0 ^ local.s0;
        local.w = local.s0 ^ local.w;
        // U0 follows the same pattern as K0, using z0 and a1 from the top and i1 at the end, and
        // is folded into e.
        local.U0 = local.L | local.U0;
        local.U0 = local.z0 ^ local.U0;
        local.U0 = local.h & ~local.U0;
        local.U0 = local.a1 ^ local.U0;
        local.U0 = local.j0 & ~local.U0;
        local.U0 = local.i1 ^ local.U0;
        local.e = local.U0 ^ local.e;
        // The next eight statements are the two-input masks of e and u. For example, u & ~U0
        // equals u & ~e, and (u | e) & ~u equals e & ~u. With e = 0b1100 and u = 0b1010 they give
        // U0 = 0b1000, i1 = 0b0010, a1 = 0b0100 and Q1 = 0b0110.
        local.U0 = local.e & local.u;
        local.i1 = local.u & ~local.U0;
        local.a1 = local.e & ~local.u;
        local.z0 = local.a1 & ~local.K;
        local.s0 = local.u & ~local.e;
        local.K0 = local.K & local.s0;
        local.Q1 = local.e ^ local.u;
        local.z1 = local.u | local.e;
        local.X0 = local.z1 & ~local.u;
        local.J1 = local.L | local.J1;
        local.J1 = local.j1 ^ local.J1;
        local.J1 = local.J1 & local.h;
        local.J1 = local.Z0 ^ local.J1;
        local.J1 = local.J1 & local.j0;
        local.J1 = local.d2 ^ local.J1;
        // Fold into q. The masks of G and q below read this value.
        local.q = local.J1 ^ local.q;
        local.d1 = local.W & ~local.d1;
        local.d1 = local.n ^ local.d1;
        local.d1 = local.I0 | local.d1;
        local.h1 = local.W & local.h1;
        local.h1 = local.g1 ^ local.h1;
        local.U1 = local.h1 ^ local.U1;
        local.p = local.U1 ^ local.p;
        local.U1 = local.p ^ local.N;
        local.h1 = local.U1 & local.F;
        local.h1 = local.V1 ^ local.h1;
        local.t0 = local.h1 ^ local.t0;
        local.h1 = local.p & ~local.j0;
        local.V1 = local.j0 | local.h1;
        local.V1 = local.V1 & ~local.N;
        local.g1 = local.h1 & ~local.N;
        // g1 now equals h1 & N, because removing h1 & ~N from h1 leaves only the bits N shares. F
        // narrows it on the next statement.
        local.g1 = local.h1 ^ local.g1;
        local.g1 = local.g1 & local.F;
        local.n = local.h1 ^ local.N;
        local.n = local.F & local.n;
        local.h1 = local.N | local.h1;
        local.J1 = local.p ^ local.j0;
        local.G1 = local.J1 ^ local.G1;
        local.d2 = local.p & ~local.N;
        local.q0 = local.d2 ^ local.q0;
        local.q0 = local.q0 & ~local.x;
        // Same value as d2 had two statements up, since neither p nor N changed in between. It is
        // recomputed because q0 was built from the first copy. This copy is then carried through
        // J1, F, V1 and x.
        local.d2 = local.p & ~local.N;
        local.d2 = local.J1 ^ local.d2;
        local.d2 = local.d2 & local.F;
        local.d2 = local.V1 ^ local.d2;
        local.d2 = local.x | local.d2;
        local.V1 = local.p | local.j0;
        local.Z0 = local.F & ~local.V1;
        local.Z0 = local.U1 ^ local.Z0;
        local.B0 = local.Z0 ^ local.B0;
        local.V1 = local.N | local.V1;
        local.V1 = local.p ^ local.V1;
        local.Z0 = local.j0 & ~local.p;
        local.U1 = local.j0 & ~local.Z0;
        local.U1 = local.N | local.U1;
        local.U1 = local.Z0 ^ local.U1;
        local.U1 = local.F & local.U1;
        local.U1 = local.J1 ^ local.U1;
        local.e2 = local.U1 ^ local.e2;
        local.y0 = local.Z0 ^ local.y0;
        local.y0 = local.y0 & ~local.x;
        local.y0 = local.g1 ^ local.y0;
        local.y0 = local.h & ~local.y0;
        local.y0 = local.B0 ^ local.y0;
        // G is folded here and then split into the masks of G and q used for the rest of the
        // round. y0 = G & ~q, and B0 = G & ~y0, which equals G & q. With G = 0b1100 and q =
        // 0b1010, y0 = 0b0100, B0 = 0b1000 and i2 = 0b0110.
        local.G = local.y0 ^ local.G;
        local.y0 = local.G & ~local.q;
        local.B0 = local.G & ~local.y0;
        local.g1 = local.a | local.G;
        local.U1 = local.G & local.q;
        local.J1 = local.U1 & local.a;
        local.j1 = local.q | local.G;
        local.q1 = local.q & ~local.G;
        // q1 | G equals q | G, since q1 is q & ~G. So L0 and j1 hold the same bits here, kept in
        // two fields because each is later changed differently.
        local.L0 = local.q1 | local.G;
        local.i2 = local.q ^ local.G;
        local.b2 = local.a | local.i2;
        local.Z0 = local.N | local.Z0;
        local.n = local.Z0 ^ local.n;
        local.M1 = local.n ^ local.M1;
        local.M1 = local.h & local.M1;
        local.M1 = local.e2 ^ local.M1;
        local.Y = local.M1 ^ local.Y;
        local.M1 = local.p & local.j0;
        local.h1 = local.M1 ^ local.h1;
        local.h1 = local.F | local.h1;
        local.h1 = local.y1 ^ local.h1;
        local.Q0 = local.h1 ^ local.Q0;
        local.Q0 = local.Q0 & local.h;
        local.Q0 = local.t0 ^ local.Q0;
        // C is folded, then combined with g and K into masks that later join S in the block built
        // from S and g.
        local.C = local.Q0 ^ local.C;
        local.Q0 = local.C | local.g;
        local.Q0 = local.K & ~local.Q0;
        local.t0 = local.C | local.K;
        local.h1 = local.C | local.g;
        local.y1 = local.g & ~local.C;
        // e2 and y1 both receive g & ~C & ~K. Each is later XORed with a different value.
        local.e2 = local.y1 & ~local.K;
        local.y1 = local.y1 & ~local.K;
        local.n = local.g & ~local.C;
        local.M1 = local.M1 & ~local.N;
        local.Z0 = local.M1 & local.F;
        local.Z0 = local.G1 ^ local.Z0;
        local.q0 = local.Z0 ^ local.q0;
        local.q0 = local.h & ~local.q0;
        local.M1 = local.F & ~local.M1;
        local.M1 = local.V1 ^ local.M1;
        local.d2 = local.M1 ^ local.d2;
        local.q0 = local.d2 ^ local.q0;
        local.c0 = local.q0 ^ local.c0;
        local.q0 = local.c0 & ~local.a;
        // l1 is updated from W and R0 and folded into d1, which then becomes the t fold.
        local.l1 = local.W & ~local.l1;
        local.l1 = local.R0 ^ local.l1;
        local.d1 = local.l1 ^ local.d1;
        // t is folded. The block down to the folds into Q and M derives everything from t,
        // together with d, l, J, N0, O0, m1, E1, v1 and f0.
        local.t = local.d1 ^ local.t;
        local.d1 = local.d & ~local.t;
        local.d1 = local.E1 ^ local.d1;
        local.d1 = local.d1 & ~local.l;
        local.g2 = local.t | local.g2;
        local.g2 = local.N0 ^ local.g2;
        // g2 is built from t and then XORed with l. It serves as the XOR base for x0 a little
        // further down before being reused.
        local.g2 = local.g2 ^ local.l;
        local.l1 = local.O0 & ~local.t;
        local.l1 = local.m1 ^ local.l1;
        local.R0 = local.t | local.N0;
        local.R0 = local.d ^ local.R0;
        local.e1 = local.R0 ^ local.e1;
        local.R0 = local.J & ~local.t;
        local.R0 = local.O0 ^ local.R0;
        local.R0 = local.R0 & local.l;
        local.d2 = local.t | local.J;
        local.d2 = local.N0 ^ local.d2;
        local.d2 = local.l | local.d2;
        local.M1 = local.t | local.J;
        local.V1 = local.m1 ^ local.t;
        local.V1 = local.l & ~local.V1;
        local.V1 = local.M1 ^ local.V1;
        local.V1 = local.f0 | local.V1;
        local.M1 = local.d & ~local.t;
        local.M1 = local.l | local.M1;
        local.Z0 = local.E1 & ~local.t;
        local.Z0 = local.E1 ^ local.Z0;
        local.w1 = local.Z0 ^ local.w1;
        local.w1 = local.f0 | local.w1;
        local.d1 = local.Z0 ^ local.d1;
        local.d1 = local.f0 | local.d1;
        local.R0 = local.Z0 ^ local.R0;
        local.R0 = local.R0 & ~local.f0;
        local.R0 = local.t ^ local.R0;
        local.R0 = local.B & ~local.R0;
        local.f2 = local.Z0 ^ local.f2;
        local.Z0 = local.l | local.t;
        local.V1 = local.Z0 ^ local.V1;
        local.V1 = local.B & ~local.V1;
        local.Z0 = local.m1 & ~local.t;
        local.Z0 = local.J ^ local.Z0;
        local.Z0 = local.Z0 & local.l;
        local.Z0 = local.J ^ local.Z0;
        local.Z0 = local.f0 | local.Z0;
        local.G1 = local.t | local.N0;
        local.E1 = local.E1 & ~local.t;
        local.E1 = local.O0 ^ local.E1;
        local.x0 = local.E1 ^ local.x0;
        local.x0 = local.x0 & ~local.f0;
        local.x0 = local.g2 ^ local.x0;
        local.g2 = local.v1 & ~local.t;
        local.g2 = local.d ^ local.g2;
        local.g2 = local.g2 & local.l;
        local.g2 = local.G1 ^ local.g2;
        local.w1 = local.g2 ^ local.w1;
        local.m1 = local.m1 & ~local.t;
        local.m1 = local.N0 ^ local.m1;
        local.N0 = local.l & ~local.m1;
        local.N0 = local.l1 ^ local.N0;
        local.Z0 = local.N0 ^ local.Z0;
        local.V1 = local.Z0 ^ local.V1;
        // Q and then M receive their folds from the two halves of the t block. Their inputs V1 and
        // R0 each collected several masks along the way.
        local.Q = local.V1 ^ local.Q;
        local.M1 = local.m1 ^ local.M1;
        local.d1 = local.M1 ^ local.d1;
        local.R0 = local.d1 ^ local.R0;
        local.M = local.R0 ^ local.M;
        local.h2 = local.t | local.h2;
        local.h2 = local.v1 ^ local.h2;
        local.d2 = local.h2 ^ local.d2;
        local.d2 = local.d2 & ~local.f0;
        local.d2 = local.f2 ^ local.d2;
        local.d2 = local.B & ~local.d2;
        local.d2 = local.w1 ^ local.d2;
        // y is folded. The long block that follows builds masks from y, c, F1, T1, G and a. T1
        // here is the value folded with W earlier, so that fold has to come first.
        local.y = local.d2 ^ local.y;
        local.d2 = local.c | local.y;
        local.P0 = local.d2 ^ local.P0;
        local.c2 = local.P0 ^ local.c2;
        local.c2 = local.G & ~local.c2;
        local.d2 = local.F1 | local.d2;
        local.d2 = local.T1 | local.d2;
        local.L0 = local.y & local.L0;
        local.L0 = local.G ^ local.L0;
        local.w1 = local.F1 | local.y;
        local.f2 = local.y & local.q1;
        // v1 = c ^ y feeds R0, d1, M1 and m1 below. The input value v1 held before was already
        // consumed higher up.
        local.v1 = local.c ^ local.y;
        local.R0 = local.T1 | local.v1;
        local.d1 = local.v1 & ~local.F1;
        local.d1 = local.c ^ local.d1;
        local.M1 = local.v1 ^ local.F1;
        local.m1 = local.v1 & ~local.F1;
        local.V1 = local.y & local.G;
        local.V1 = local.a | local.V1;
        local.V1 = local.L0 ^ local.V1;
        // L0 is reused as c & ~y. It then passes through Z0 and d2, and is finally narrowed by ~T1
        // and combined with P0 and G.
        local.L0 = local.c & ~local.y;
        local.Z0 = local.L0 & ~local.F1;
        local.Z0 = local.Z0 & ~local.T1;
        local.d2 = local.L0 ^ local.d2;
        local.d2 = local.G & ~local.d2;
        local.N0 = local.L0 | local.y;
        local.l1 = local.N0 ^ local.F1;
        local.Z0 = local.l1 ^ local.Z0;
        local.L0 = local.L0 & ~local.T1;
        local.L0 = local.P0 ^ local.L0;
        local.L0 = local.G & local.L0;
        local.L0 = local.Z0 ^ local.L0;
        // Z0 is now y & c, the bits set in both. P0, l1 and R0 are derived from it in that order,
        // because each later step reuses l1 and R0 as they stand.
        local.Z0 = local.y & local.c;
        local.P0 = local.Z0 & ~local.T1;
        local.P0 = local.d1 ^ local.P0;
        local.P0 = local.G & ~local.P0;
        local.l1 = local.Z0 & ~local.F1;
        local.l1 = local.Z0 ^ local.l1;
        local.R0 = local.l1 ^ local.R0;
        local.R0 = local.G & ~local.R0;
        local.l1 = local.l1 & ~local.T1;
        local.l1 = local.w1 ^ local.l1;
        local.P0 = local.l1 ^ local.P0;
        local.Z0 = local.T1 | local.Z0;
        local.Z0 = local.M1 ^ local.Z0;
        local.d2 = local.Z0 ^ local.d2;
        local.Z0 = local.i2 ^ local.y;
        local.M1 = local.y & ~local.q1;
        local.M1 = local.U1 ^ local.M1;
        local.l1 = local.y & local.U1;
        local.b2 = local.l1 ^ local.b2;
        local.l1 = local.y & ~local.F1;
        local.K1 = local.y ^ local.K1;
        local.w1 = local.T1 & ~local.K1;
        local.w1 = local.d1 ^ local.w1;
        local.R0 = local.w1 ^ local.R0;
        local.w1 = local.y & ~local.i2;
        local.w1 = local.i2 ^ local.w1;
        local.j1 = local.y & ~local.j1;
        local.j1 = local.q1 ^ local.j1;
        local.d1 = local.y & ~local.c;
        // Together with the previous statement, d1 = y & ~c and g2 = y & ~d1, which reduces to y &
        // c. With y = 0b1110 and c = 0b0110, d1 = 0b1000 and g2 = 0b0110.
        local.g2 = local.y & ~local.d1;
        local.G1 = local.F1 | local.g2;
        local.G1 = local.v1 ^ local.G1;
        local.G1 = local.G1 & ~local.T1;
        local.G1 = local.K1 ^ local.G1;
        local.c2 = local.G1 ^ local.c2;
        local.m1 = local.g2 ^ local.m1;
        local.l1 = local.g2 ^ local.l1;
        local.g2 = local.d1 & ~local.F1;
        local.g2 = local.d1 ^ local.g2;
        local.G1 = local.G & ~local.g2;
        local.K1 = local.F1 | local.d1;
        local.K1 = local.d1 ^ local.K1;
        local.K1 = local.T1 & ~local.K1;
        local.K1 = local.v1 ^ local.K1;
        local.G1 = local.K1 ^ local.G1;
        local.K1 = local.T1 | local.d1;
        local.K1 = local.l1 ^ local.K1;
        local.K1 = local.G & local.K1;
        local.K1 = local.g2 ^ local.K1;
        local.d1 = local.F1 | local.d1;
        local.d1 = local.N0 ^ local.d1;
        local.d1 = local.T1 | local.d1;
        local.d1 = local.m1 ^ local.d1;
        local.d1 = local.d1 ^ local.G;
        // From here to the U1 mask, the block pairs y with the G and q masks built earlier (y0,
        // B0, i2, q1, U1) and ORs in a. Several of those masks are overwritten as they are used,
        // so their order fixes which version each statement reads.
        local.m1 = local.y & ~local.y0;
        local.m1 = local.B0 ^ local.m1;
        local.N0 = local.a | local.m1;
        local.N0 = local.j1 ^ local.N0;
        local.m1 = local.a | local.m1;
        local.m1 = local.y0 ^ local.m1;
        local.j1 = local.y & ~local.G;
        local.j1 = local.q1 ^ local.j1;
        local.j1 = local.a | local.j1;
        local.j1 = local.M1 ^ local.j1;
        local.B0 = local.y & ~local.B0;
        local.B0 = local.i2 ^ local.B0;
        local.B0 = local.a | local.B0;
        local.B0 = local.f2 ^ local.B0;
        local.f2 = local.y & ~local.G;
        local.f2 = local.G ^ local.f2;
        local.i2 = local.f2 & ~local.a;
        local.i2 = local.y ^ local.i2;
        local.f2 = local.a | local.f2;
        // y0 is narrowed by y only after its earlier value was used for m1. M1 below reads this
        // new y0.
        local.y0 = local.y & local.y0;
        local.y0 = local.G ^ local.y0;
        local.f2 = local.y0 ^ local.f2;
        local.M1 = local.a | local.y0;
        local.M1 = local.Z0 ^ local.M1;
        local.q1 = local.y & ~local.G;
        local.q1 = local.a | local.q1;
        local.q1 = local.w1 ^ local.q1;
        local.U1 = local.y & local.U1;
        local.U1 = local.q ^ local.U1;
        local.U1 = local.a & local.U1;
        local.U1 = local.Z0 ^ local.U1;
        // J0 combines h2 (set from t earlier in the round), f0, e1, B and x0 to form the S fold.
        local.J0 = local.h2 ^ local.J0;
        local.J0 = local.f0 | local.J0;
        local.J0 = local.e1 ^ local.J0;
        local.J0 = local.J0 & local.B;
        local.J0 = local.x0 ^ local.J0;
        local.S = local.J0 ^ local.S;
        local.J0 = local.S & ~local.g;
        local.x0 = local.g & ~local.S;
        local.e1 = local.x0 & ~local.C;
        local.e1 = local.x0 ^ local.e1;
        local.e1 = local.e1 & ~local.K;
        local.x0 = local.x0 & ~local.C;
        local.x0 = local.J0 ^ local.x0;
        local.h2 = local.x0 & ~local.K;
        local.x0 = local.x0 & ~local.K;
        // Z0 = S ^ g. With S = 0b1100 and g = 0b1010, Z0 is 0b0110, g2 = S & g is 0b1000, and l1 =
        // g & ~g2 is 0b0010, the bits of g alone.
        local.Z0 = local.S ^ local.g;
        local.w1 = local.Z0 & ~local.C;
        local.g2 = local.S & local.g;
        local.l1 = local.g & ~local.g2;
        local.t0 = local.l1 ^ local.t0;
        local.v1 = local.C | local.l1;
        local.v1 = local.J0 ^ local.v1;
        local.v1 = local.v1 ^ local.K;
        local.h1 = local.l1 ^ local.h1;
        local.E1 = local.h1 & ~local.K;
        local.x0 = local.h1 ^ local.x0;
        local.n = local.g2 ^ local.n;
        local.e2 = local.n ^ local.e2;
        local.O0 = local.g2 & ~local.C;
        local.O0 = local.O0 & ~local.K;
        local.O0 = local.l1 ^ local.O0;
        local.l1 = local.C | local.g2;
        // p0 = g | S is the base for k1, t1, h0 and a final p0. t1 = (C | p0) ^ p0 reduces to C &
        // ~p0 before K is XORed in.
        local.p0 = local.g | local.S;
        local.k1 = local.p0 & ~local.C;
        local.t1 = local.C | local.p0;
        local.t1 = local.p0 ^ local.t1;
        local.t1 = local.t1 ^ local.K;
        local.h0 = local.C | local.p0;
        local.h0 = local.J0 ^ local.h0;
        local.u0 = local.h0 ^ local.u0;
        local.h0 = local.p0 & ~local.C;
        local.h0 = local.g2 ^ local.h0;
        local.h0 = local.h0 & ~local.K;
        local.J0 = local.p0 & ~local.g;
        local.h2 = local.J0 ^ local.h2;
        local.w1 = local.J0 ^ local.w1;
        local.y1 = local.w1 ^ local.y1;
        local.w1 = local.K & ~local.w1;
        local.w1 = local.h1 ^ local.w1;
        local.h1 = local.C | local.J0;
        local.h1 = local.g2 ^ local.h1;
        local.E1 = local.h1 ^ local.E1;
        local.k1 = local.J0 ^ local.k1;
        local.k1 = local.K | local.k1;
        local.k1 = local.n ^ local.k1;
        local.p0 = local.C | local.p0;
        local.p0 = local.Z0 ^ local.p0;
        local.h0 = local.p0 ^ local.h0;
        // W is overwritten with A0 & W, using the W folded from h0 earlier. Every earlier reader
        // of that value has already run, so this is its last use.
        local.W = local.A0 & local.W;
        local.W = local.r0 ^ local.W;
        local.I0 = local.W | local.I0;
        local.I0 = local.B1 ^ local.I0;
        local.b = local.I0 ^ local.b;
        // I0 = r & b, and the next statement's r & ~I0 reduces to r & ~b. With r = 0b1100 and b =
        // 0b1010, I0 = 0b1000 and B1 starts as 0b0100 before z and H are applied.
        local.I0 = local.r & local.b;
        local.B1 = local.r & ~local.I0;
        local.B1 = local.z | local.B1;
        local.B1 = local.H & local.B1;
        // v0 still holds z | r from near the top of the round. XORing in I0 and masking with ~H
        // prepares it for the fold into D1.
        local.v0 = local.I0 ^ local.v0;
        local.v0 = local.H & ~local.v0;
        local.D1 = local.v0 ^ local.D1;
        local.D1 = local.l0 | local.D1;
        local.v0 = local.I0 & ~local.z;
        local.v0 = local.I0 ^ local.v0;
        local.I0 = local.H & local.v0;
        local.v0 = local.H & ~local.v0;
        local.W = local.b ^ local.r;
        local.r0 = local.z | local.W;
        local.A0 = local.z | local.W;
        local.A0 = local.W ^ local.A0;
        local.A0 = local.H & ~local.A0;
        local.p0 = local.W & ~local.z;
        local.p0 = local.W ^ local.p0;
        local.I0 = local.p0 ^ local.I0;
        local.B1 = local.p0 ^ local.B1;
        local.H0 = local.W ^ local.H0;
        local.A0 = local.H0 ^ local.A0;
        local.A0 = local.j | local.A0;
        local.A0 = local.B1 ^ local.A0;
        local.A0 = local.l0 | local.A0;
        local.B1 = local.H & local.H0;
        local.H0 = local.H0 & ~local.H;
        local.W = local.z | local.W;
        local.W = local.b ^ local.W;
        local.p0 = local.b & ~local.r;
        local.p0 = local.p0 ^ local.z;
        local.H0 = local.p0 ^ local.H0;
        local.Z0 = local.z | local.b;
        local.Z0 = local.H & ~local.Z0;
        local.Z0 = local.W ^ local.Z0;
        local.Z0 = local.Z0 & ~local.j;
        local.W = local.b | local.r;
        local.n = local.H & local.W;
        local.n = local.p0 ^ local.n;
        local.Z0 = local.n ^ local.Z0;
        local.W = local.W & ~local.r;
        local.B1 = local.W ^ local.B1;
        local.B1 = local.j | local.B1;
        local.B1 = local.I0 ^ local.B1;
        local.B1 = local.l0 & local.B1;
        // n0, x1 and H1 follow one pattern. Each is ORed with b, XORed with a partner (T0, C0, W1)
        // and folded into i0, k and i respectively.
        local.n0 = local.b | local.n0;
        local.n0 = local.T0 ^ local.n0;
        local.i0 = local.n0 ^ local.i0;
        local.n0 = local.M | local.i0;
        local.y1 = local.i0 & ~local.y1;
        local.y1 = local.x0 ^ local.y1;
        local.t0 = local.i0 & local.t0;
        local.t0 = local.e1 ^ local.t0;
        local.t0 = local.t0 | local.a0;
        local.e1 = local.i0 & ~local.w;
        local.x0 = local.w | local.e1;
        local.Q0 = local.i0 & ~local.Q0;
        local.Q0 = local.E1 ^ local.Q0;
        local.l1 = local.i0 & ~local.l1;
        local.l1 = local.h2 ^ local.l1;
        local.l1 = local.a0 | local.l1;
        local.h2 = local.w | local.i0;
        local.O0 = local.i0 & local.O0;
        local.O0 = local.v1 ^ local.O0;
        local.t0 = local.O0 ^ local.t0;
        // d is folded only here, after all its earlier reads in the f0 and t blocks used its
        // incoming value. The f0 masks near the end read the new d.
        local.d = local.t0 ^ local.d;
        local.h0 = local.i0 & ~local.h0;
        local.h0 = local.w1 ^ local.h0;
        local.l1 = local.h0 ^ local.l1;
        local.l1 = local.l1 ^ local.r;
        local.h0 = local.i0 & local.w;
        local.w1 = local.w & ~local.i0;
        local.t0 = local.M & ~local.w1;
        local.O0 = local.w & ~local.w1;
        local.u0 = local.i0 & local.u0;
        local.u0 = local.t1 ^ local.u0;
        local.u0 = local.a0 | local.u0;
        local.u0 = local.Q0 ^ local.u0;
        local.x = local.u0 ^ local.x;
        local.e2 = local.i0 & local.e2;
        local.e2 = local.k1 ^ local.e2;
        local.e2 = local.e2 & ~local.a0;
        local.e2 = local.y1 ^ local.e2;
        local.f = local.e2 ^ local.f;
        local.e2 = local.i0 ^ local.w;
        local.x1 = local.b | local.x1;
        local.x1 = local.C0 ^ local.x1;
        local.k = local.x1 ^ local.k;
        local.x1 = local.b & ~local.z;
        local.x1 = local.r ^ local.x1;
        local.v0 = local.x1 ^ local.v0;
        local.x1 = local.z | local.b;
        local.x1 = local.b ^ local.x1;
        local.C0 = local.H & ~local.x1;
        local.C0 = local.r0 ^ local.C0;
        local.C0 = local.j | local.C0;
        local.H1 = local.b | local.H1;
        local.H1 = local.W1 ^ local.H1;
        // i is folded and then gates the masks of y, G and a from the y block. P, B, F and G0 each
        // receive a fold from this part, in that order.
        local.i = local.H1 ^ local.i;
        local.V1 = local.i & local.V1;
        local.V1 = local.m1 ^ local.V1;
        local.V1 = local.k0 & local.V1;
        local.b2 = local.i & local.b2;
        local.b2 = local.B0 ^ local.b2;
        local.b2 = local.b2 | local.k0;
        local.y0 = local.i & local.y0;
        local.y0 = local.J1 ^ local.y0;
        local.y0 = local.k0 | local.y0;
        local.q1 = local.i & local.q1;
        local.q1 = local.N0 ^ local.q1;
        local.q1 = local.q1 & ~local.k0;
        local.f2 = local.i & local.f2;
        local.f2 = local.j1 ^ local.f2;
        local.y0 = local.f2 ^ local.y0;
        local.P = local.y0 ^ local.P;
        local.i2 = local.i & ~local.i2;
        local.i2 = local.M1 ^ local.i2;
        local.b2 = local.i2 ^ local.b2;
        local.B = local.b2 ^ local.B;
        local.b2 = local.f & ~local.B;
        // Together with the previous statement, b2 = (f & ~B) ^ f, which reduces to f & B.
        local.b2 = local.f ^ local.b2;
        local.M1 = local.B | local.f;
        local.y0 = local.f ^ local.B;
        local.f2 = local.f & ~local.B;
        local.V1 = local.i2 ^ local.V1;
        local.F = local.V1 ^ local.F;
        local.g1 = local.i & local.g1;
        local.g1 = local.U1 ^ local.g1;
        local.q1 = local.g1 ^ local.q1;
        local.G0 = local.q1 ^ local.G0;
        local.q1 = local.f | local.G0;
        local.g1 = local.f & ~local.G0;
        local.m0 = local.m0 & ~local.b;
        local.m0 = local.P1 ^ local.m0;
        // g0 is folded, then paired with I, Q and Y into a set of masks that the block built from
        // A uses.
        local.g0 = local.m0 ^ local.g0;
        local.m0 = local.Q & local.g0;
        local.P1 = local.I ^ local.g0;
        local.U1 = local.Q & local.P1;
        local.V1 = local.I & ~local.g0;
        local.i2 = local.g0 | local.V1;
        local.j1 = local.I | local.g0;
        local.N0 = local.g0 & ~local.I;
        local.J1 = local.g0 & ~local.N0;
        local.B0 = local.Y & ~local.N0;
        local.m1 = local.b & ~local.z;
        local.H1 = local.m1 & ~local.H;
        local.H1 = local.j | local.H1;
        local.H1 = local.H0 ^ local.H1;
        local.D1 = local.H1 ^ local.D1;
        // O is folded from D1, which collected H1 just above. O then gates three earlier results,
        // giving the folds into p, L and t.
        local.O = local.D1 ^ local.O;
        local.K1 = local.O & ~local.K1;
        local.K1 = local.G1 ^ local.K1;
        local.p = local.K1 ^ local.p;
        local.K1 = local.p & ~local.x;
        local.G1 = local.F | local.p;
        local.D1 = local.p & local.x;
        local.L0 = local.O & ~local.L0;
        local.L0 = local.c2 ^ local.L0;
        local.L0 = local.L0 ^ local.b;
        local.c2 = local.L0 & local.l1;
        local.R0 = local.O & ~local.R0;
        local.R0 = local.d1 ^ local.R0;
        local.L = local.R0 ^ local.L;
        local.R0 = local.L & ~local.f;
        local.d1 = local.f | local.L;
        local.P0 = local.O & local.P0;
        local.P0 = local.d2 ^ local.P0;
        local.t = local.P0 ^ local.t;
        local.P0 = local.t & ~local.B;
        local.d2 = local.B | local.t;
        local.m1 = local.H & local.m1;
        local.m1 = local.x1 ^ local.m1;
        local.m1 = local.j | local.m1;
        local.m1 = local.v0 ^ local.m1;
        local.B1 = local.m1 ^ local.B1;
        // A is folded, and most of the rest of the round is driven by A with g0, I, Q, Y, F1, c
        // and b1. W, n, u0, U1 and H0 are reused several times as scratch here, so each read picks
        // up the most recent assignment above it.
        local.A = local.B1 ^ local.A;
        local.B1 = local.A & ~local.j1;
        local.B1 = local.Q & local.B1;
        local.v0 = local.A & ~local.g0;
        local.v0 = local.Q | local.v0;
        local.j1 = local.j1 ^ local.A;
        local.B1 = local.j1 ^ local.B1;
        local.x1 = local.A & local.I;
        local.x1 = local.g0 ^ local.x1;
        local.x1 = local.Q & local.x1;
        local.H1 = local.A & ~local.N0;
        local.H1 = local.V1 ^ local.H1;
        local.H0 = local.Q & local.H1;
        local.H0 = local.J1 ^ local.H0;
        local.W1 = local.A & local.i2;
        local.W1 = local.I ^ local.W1;
        local.m0 = local.W1 ^ local.m0;
        local.m0 = local.Y & local.m0;
        local.W1 = local.F1 | local.A;
        local.r0 = local.c | local.W1;
        local.W1 = local.c | local.W1;
        // W1 and r0 both start from c | F1 | A. W1 is then reduced to (c | F1 | A) ^ A, which
        // equals (c | F1) & ~A.
        local.W1 = local.A ^ local.W1;
        local.y1 = local.A & ~local.I;
        local.y1 = local.P1 ^ local.y1;
        local.k1 = local.Q & local.y1;
        local.y1 = local.y1 & ~local.Q;
        local.u0 = local.A & ~local.J1;
        local.u0 = local.g0 ^ local.u0;
        // Q0 = A & F1 is the base for t1, v1 and E1. Its earlier value was last read in the i0
        // block.
        local.Q0 = local.A & local.F1;
        local.t1 = local.Q0 & ~local.I;
        local.t1 = local.o1 ^ local.t1;
        local.t1 = local.t1 & ~local.b1;
        local.v1 = local.Q0 & ~local.c;
        local.E1 = local.Q0 ^ local.c;
        local.E1 = local.E1 | local.I;
        local.E1 = local.Q0 ^ local.E1;
        local.E1 = local.b1 | local.E1;
        local.T0 = local.A & ~local.N0;
        local.T0 = local.N0 ^ local.T0;
        local.T0 = local.T0 & ~local.Q;
        local.T0 = local.H1 ^ local.T0;
        local.B0 = local.T0 ^ local.B0;
        local.T0 = local.F1 ^ local.A;
        local.r0 = local.T0 ^ local.r0;
        local.H1 = local.I & local.r0;
        local.H1 = local.b1 | local.H1;
        local.r0 = local.I & ~local.r0;
        local.I0 = local.c | local.T0;
        local.W = local.I0 | local.I;
        local.W = local.W1 ^ local.W;
        local.E1 = local.W ^ local.E1;
        local.E1 = local.k & local.E1;
        local.I0 = local.I0 & ~local.I;
        local.W = local.A & ~local.F1;
        local.S0 = local.W ^ local.S0;
        local.S0 = local.S0 & ~local.b1;
        local.W1 = local.W ^ local.c;
        local.W = local.A & ~local.W;
        local.W = local.c | local.W;
        local.W = local.Q0 ^ local.W;
        local.W = local.I & ~local.W;
        local.W = local.T0 ^ local.W;
        local.n = local.A & local.N0;
        local.n = local.N0 ^ local.n;
        local.n = local.Q & ~local.n;
        local.n = local.j1 ^ local.n;
        local.m0 = local.n ^ local.m0;
        local.n = local.A & ~local.I;
        local.n = local.g0 ^ local.n;
        local.y1 = local.n ^ local.y1;
        local.y1 = local.Y & ~local.y1;
        local.j1 = local.Q & ~local.n;
        local.j1 = local.u0 ^ local.j1;
        local.j1 = local.Y & local.j1;
        local.u0 = local.A & ~local.P1;
        local.u0 = local.P1 ^ local.u0;
        local.U1 = local.u0 ^ local.U1;
        local.U1 = local.Y & ~local.U1;
        local.U1 = local.H0 ^ local.U1;
        local.U1 = local.e | local.U1;
        local.u0 = local.Q & ~local.u0;
        local.H0 = local.A & ~local.V1;
        local.H0 = local.P1 ^ local.H0;
        local.H0 = local.Q | local.H0;
        local.H0 = local.n ^ local.H0;
        local.j1 = local.H0 ^ local.j1;
        local.U1 = local.j1 ^ local.U1;
        // Second fold into h, from the A block. G1 is then narrowed by this new h.
        local.h = local.U1 ^ local.h;
        local.G1 = local.h & local.G1;
        local.U1 = local.A & ~local.I;
        local.U1 = local.J1 ^ local.U1;
        local.J1 = local.Q & ~local.U1;
        local.J1 = local.U1 ^ local.J1;
        local.U1 = local.A & local.g0;
        local.U1 = local.P1 ^ local.U1;
        local.P1 = local.Q & local.U1;
        local.P1 = local.I ^ local.P1;
        local.P1 = local.Y & local.P1;
        local.P1 = local.x1 ^ local.P1;
        local.P1 = local.e | local.P1;
        local.v0 = local.U1 ^ local.v0;
        local.y1 = local.v0 ^ local.y1;
        local.P1 = local.y1 ^ local.P1;
        // v is folded, and the following block mixes v, L, f and G0. The earlier value of v was
        // read only in the L block near the top.
        local.v = local.P1 ^ local.v;
        local.P1 = local.L & ~local.v;
        // P1 = L & ~v, and L & ~P1 reduces to L & v. With L = 0b1100 and v = 0b1010, P1 = 0b0100
        // and y1 = 0b1000.
        local.y1 = local.L & ~local.P1;
        local.d1 = local.P1 ^ local.d1;
        local.d1 = local.d1 & ~local.G0;
        local.d1 = local.v ^ local.d1;
        local.v0 = local.f | local.P1;
        local.v0 = local.L ^ local.v0;
        local.v0 = local.G0 | local.v0;
        local.U1 = local.f | local.P1;
        local.x1 = local.P1 & ~local.f;
        local.j1 = local.v & ~local.L;
        local.H0 = local.f | local.j1;
        local.n = local.f | local.j1;
        local.n = local.y1 ^ local.n;
        local.y1 = local.L | local.j1;
        local.H0 = local.y1 ^ local.H0;
        local.H0 = local.G0 | local.H0;
        local.y1 = local.y1 & ~local.f;
        local.y1 = local.v ^ local.y1;
        local.H0 = local.y1 ^ local.H0;
        local.j1 = local.j1 & ~local.f;
        local.j1 = local.P1 ^ local.j1;
        local.g1 = local.j1 ^ local.g1;
        local.j1 = local.L | local.v;
        local.R0 = local.j1 ^ local.R0;
        local.j1 = local.G0 & ~local.R0;
        local.j1 = local.v ^ local.j1;
        local.v0 = local.R0 ^ local.v0;
        local.R0 = local.v ^ local.f;
        local.P1 = local.R0 | local.G0;
        local.P1 = local.x1 ^ local.P1;
        local.R0 = local.R0 | local.G0;
        local.R0 = local.n ^ local.R0;
        local.n = local.v ^ local.L;
        local.U1 = local.n ^ local.U1;
        local.q1 = local.U1 ^ local.q1;
        local.U1 = local.A & local.i2;
        local.u0 = local.U1 ^ local.u0;
        local.u0 = local.Y & local.u0;
        local.u0 = local.B1 ^ local.u0;
        local.u0 = local.u0 & ~local.e;
        local.u0 = local.B0 ^ local.u0;
        // Second fold into f0, whose middle value fed the t block. The masks after it read the new
        // f0: u0 and B0 get the same f0 & ~P, and B1, U1 and y1 get the same f0 & P.
        local.f0 = local.u0 ^ local.f0;
        local.u0 = local.f0 & ~local.P;
        local.B0 = local.f0 & ~local.P;
        local.B1 = local.f0 & local.P;
        local.U1 = local.f0 & local.P;
        local.n = local.f0 & local.d;
        local.x1 = local.P ^ local.f0;
        local.x1 = local.d & local.x1;
        local.y1 = local.f0 & local.P;
        local.i2 = local.A & local.i2;
        local.i2 = local.V1 ^ local.i2;
        local.k1 = local.i2 ^ local.k1;
        local.k1 = local.Y & ~local.k1;
        local.k1 = local.J1 ^ local.k1;
        local.k1 = local.k1 & ~local.e;
        local.k1 = local.m0 ^ local.k1;
        local.V = local.k1 ^ local.V;
        // k1 = F1 & ~A, and the next statement's k1 | A equals F1 | A. J1 and the m0 chain are
        // derived from that.
        local.k1 = local.F1 & ~local.A;
        local.m0 = local.k1 | local.A;
        local.J1 = local.m0 & ~local.c;
        local.J1 = local.F1 ^ local.J1;
        local.I0 = local.J1 ^ local.I0;
        local.H1 = local.I0 ^ local.H1;
        local.E1 = local.H1 ^ local.E1;
        local.E1 = local.E1 ^ local.z;
        // E1 has just been finished by XOR with z. It is now paired with l1: H1 and i2 both get l1
        // | E1, while I0 and V1 both get E1 & ~l1.
        local.H1 = local.l1 | local.E1;
        local.I0 = local.E1 & ~local.l1;
        local.i2 = local.l1 | local.E1;
        local.V1 = local.E1 & ~local.l1;
        local.r0 = local.J1 ^ local.r0;
        local.m0 = local.m0 & ~local.c;
        local.m0 = local.m0 & ~local.I;
        local.m0 = local.v1 ^ local.m0;
        local.m0 = local.k & ~local.m0;
        local.L1 = local.k1 ^ local.L1;
        local.L1 = local.L1 | local.I;
        local.L1 = local.c ^ local.L1;
        local.L1 = local.b1 | local.L1;
        local.v1 = local.c | local.k1;
        local.v1 = local.F1 ^ local.v1;
        local.N0 = local.I & local.v1;
        local.N0 = local.W1 ^ local.N0;
        local.N0 = local.N0 & ~local.b1;
        local.N0 = local.W ^ local.N0;
        local.v1 = local.v1 & ~local.I;
        local.v1 = local.T0 ^ local.v1;
        local.L1 = local.v1 ^ local.L1;
        local.v1 = local.k1 & ~local.c;
        local.v1 = local.k1 ^ local.v1;
        local.v1 = local.I & local.v1;
        local.v1 = local.o1 ^ local.v1;
        local.t1 = local.v1 ^ local.t1;
        local.t1 = local.k & ~local.t1;
        local.t1 = local.N0 ^ local.t1;
        // N is folded here. Its earlier value was read in the block built from p and j0. The
        // statements after it form masks of N and F, with N & ~F and N & F each stored twice.
        local.N = local.t1 ^ local.N;
        local.t1 = local.N & ~local.F;
        local.N0 = local.F ^ local.N;
        local.v1 = local.N & ~local.F;
        local.o1 = local.N & local.F;
        local.W = local.N & local.F;
        // The round ends by setting p0 from (c | k1) ^ T0. p0 is one of the scratch fields, so a
        // following call sees this value in p0.
        local.p0 = local.c | local.k1;
        local.p0 = local.p0 ^ local.T0;
    }
}
