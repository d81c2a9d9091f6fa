package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlinsupport.KotlinIntrinsics;

import randombase.RandomSource;

public final class ThreadLocalRandomProvider extends RandomSource {
    @Override
    public final Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        KotlinIntrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
