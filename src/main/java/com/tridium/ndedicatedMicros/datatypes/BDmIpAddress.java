package com.tridium.ndedicatedMicros.datatypes;

import com.tridium.ndriver.datatypes.BAddress;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.ndriver.util.SfUtil;

import java.net.InetAddress;

import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Address of a device reached over IP, holding one host string and two ports; the same host is
 * paired with either the UDP port or the HTTP port to form an endpoint.
 */
public class BDmIpAddress
  extends BAddress
{
  /**
   * Shared facets for all three slots below, an integer range of 0 to 65535, the port numbers.
   */
  private static BFacets sf = BFacets.makeInt(null, 0, 65535);

/*- Ip Address Slot -*/
  public static final Property ipAddress = newProperty(0, "", SfUtil.incl("ed", sf));
  /**
   * Returns the host text as stored, which may be a name or a dotted address and is empty by
   * default.
   */
  public String getIpAddress() { return getString(ipAddress); }
  /**
   * Stores the host text without checking it; a bad value only shows up later, when getInetAddress
   * returns null.
   */
  public void setIpAddress(String newIpAddress) { setString(ipAddress, newIpAddress, null); }

/*- UDP Port -*/
  public static final Property udpPort = newProperty(0, 1025, SfUtil.incl("ed", sf));
  /**
   * Default UDP port is 1025.
   */
  public int getUdpPort() { return getInt(udpPort); }
  /**
   * The slot facets carry the 0 to 65535 range, but this setter itself does not clamp the value.
   */
  public void setUdpPort(int newUdpPort) { setInt(udpPort, newUdpPort, null); }

/*- HTTP Port -*/
  public static final Property httpPort = newProperty(0, 80, SfUtil.incl("ed", sf));
  /**
   * Default HTTP port is 80, the standard HTTP port.
   */
  public int getHttpPort() { return getInt(httpPort); }
  /**
   * Stored unchecked, like the UDP port.
   */
  public void setHttpPort(int newHttpPort) { setInt(httpPort, newHttpPort, null); }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
// This code is auto generated. Please do not modify

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  /** The Type object for this class. */
  public static final Type TYPE = Sys.loadType(BDmIpAddress.class);
  
  /** {@inheritDoc} */
  public Type getType() { return TYPE; }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////
  // Operations
  ////////////////////////////////////////////////////////////////

  public BIpAddress httpAddress() { return new BIpAddress(getIpAddress(), getHttpPort()); }

  public BIpAddress udpAddress() { return new BIpAddress(getIpAddress(), getUdpPort()); }

  ////////////////////////////////////////////////////////////////
  // BAddress adaptation
  ////////////////////////////////////////////////////////////////
  public InetAddress getInetAddress() { try { return InetAddress.getByName(getIpAddress()); } catch (Exception e) { return null; } }

  /**
   * Returns the resolved InetAddress rather than the host string, so this is null whenever
   * resolution fails or the host is unknown; callers must handle null.
   */
  public Object getAddress() { return getInetAddress(); }

}
