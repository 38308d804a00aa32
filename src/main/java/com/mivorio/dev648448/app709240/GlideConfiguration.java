package com.mivorio.dev648448.app709240;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule
{
  @Override
  public final void a(GlideBuilder builder)
  {
    // Full 32-bit ARGB decoding, at twice the memory of RGB_565.
    builder.g = DecodeFormat.PREFER_ARGB_8888;
  }
}
