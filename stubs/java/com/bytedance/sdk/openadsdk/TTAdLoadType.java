// Stand-in for the Pangle ad SDK's load types: only the members this project uses.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType { LOAD }
