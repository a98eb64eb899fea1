package com.google.android.gms.measurement.internal;

class zzw$2
  implements zzq.zza
{
  final zzw zzaYs;
  
  zzw$2(zzw outer)
  {
    this.zzaYs = outer;
  }
  
  @Override
  public void zza(String s, int status, Throwable error, byte[] data)
  {
    // Drops the string argument; forwards status, error and data unchanged.
    zzw.access$100(this.zzaYs, status, error, data);
  }
}
