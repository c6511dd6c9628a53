package com.tridium.ndedicatedMicros;

/**
 * Dedicated Micro Video Servers (Dvr and Cameras)
 * implement this interface to provide lo/med/hi frame rates to the rasters.
 *
 */
public interface IDedicatedVideoServer
{
  /**
   * Frame rates in frames per second, ordered low, medium, high, used to pick a raster rate.
   */
  int getLoFrameRate();

  int getMedFrameRate();

  int getHiFrameRate();
}
