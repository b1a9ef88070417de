/*
 * Pairs a ResolveInfo with a float weight so that lists of them can be sorted. compareTo orders by
 * the weights' raw int bits, reversed. For non-negative floats those bits order like the values,
 * so weights 1.0 and 3.0 sort as 3.0 then 1.0. equals and hashCode look only at the weight, so
 * entries for different apps with equal weights are equal. toString prints the weight through
 * BigDecimal, which shows its exact binary value: 0.1f appears as 0.100000001490116119384765625.
 */
package com.mivorio.dev230353.app214341;

import android.content.pm.ResolveInfo;

import java.math.BigDecimal;

public final class WeightedResolveInfo implements Comparable<WeightedResolveInfo> {
    public final ResolveInfo resolveInfo;
    public float weight;
    final ShareTargetModel parent;

    public WeightedResolveInfo(ShareTargetModel model, ResolveInfo r) {
        super();
        this.parent = model;
        this.resolveInfo = r;
    }

    @Override
    public final int compareTo(WeightedResolveInfo another) {
        return Float.floatToIntBits(another.weight) - Float.floatToIntBits(this.weight);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if(this != obj) {
            if(obj == null) {
                equal = false;
            }
            else if(this.getClass() != obj.getClass()) {
                equal = false;
            }
            else if(Float.floatToIntBits(this.weight) != Float.floatToIntBits(((WeightedResolveInfo)obj).weight)) {
                equal = false;
            }
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.weight) + 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append("resolveInfo:").append(this.resolveInfo.toString());
        builder.append("; weight:").append(new BigDecimal(this.weight));
        builder.append("]");
        return builder.toString();
    }
}
