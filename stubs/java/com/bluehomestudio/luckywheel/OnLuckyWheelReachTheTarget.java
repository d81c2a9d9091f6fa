// Stand-in for LuckyWheel's OnLuckyWheelReachTheTarget, which no registry serves: told when a spin
// has stopped on its target.
package com.bluehomestudio.luckywheel;

public interface OnLuckyWheelReachTheTarget {
    void onReachTarget();
}
