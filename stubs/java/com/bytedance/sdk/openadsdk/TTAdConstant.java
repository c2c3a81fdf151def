// Stand-in for the Pangle ad SDK's constants: only the members this project uses.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    public enum RitScenes { CUSTOMIZE_SCENES }
}
