// Plain stand-in of a DVR (a device, not the real one): a small server on 127.0.0.1 that keeps the
// state the module reads and writes, and answers each request the module sends in the format it parses.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The DVR stand-in. Over HTTP (basic credentials checked, 401 on a mismatch; raw [ ] and \ in the
 * request line accepted) it serves variable.cgi from its variables, takes main.frm, vmd.frm,
 * hosts_profiles.frm and async_record.cgi, and lists its event log through events.cgi. Over UDP
 * it keeps each telemetry string it receives. A Java API sets and reads its state.
 */
public class DvrStandIn
{
  public DvrStandIn(String user, String password)
  {
    this.user = user;
    this.password = password;
  }

  /** Binds 127.0.0.1 on the given ports (0: the system picks) and starts serving. */
  public synchronized DvrStandIn start(int httpPort, int udpPort) throws IOException
  {
    InetAddress lo = InetAddress.getLoopbackAddress();
    http = new ServerSocket(httpPort, 50, lo);
    udp = new DatagramSocket(udpPort, lo);
    acceptor = daemon("dvr-http", this::accept);
    daemon("dvr-udp", this::receive);
    return this;
  }

  /** Stops serving; once this returns, no request is answered. */
  public void stop() throws Exception
  {
    http.close();
    udp.close();
    acceptor.join();
  }

  private void accept()
  {
    while (!http.isClosed())
      try
      {
        Socket s = http.accept();
        if (http.isClosed()) s.close();
        else daemon("dvr-req", () -> serve(s));
      }
      catch (IOException e) { return; }
  }

  public int getHttpPort() { return http.getLocalPort(); }

  public int getUdpPort() { return udp.getLocalPort(); }

////////////////////////////////////////////////////////////////
// State
////////////////////////////////////////////////////////////////

  /** Sets the cameras, numbered from 1, by their titles; each starts with no action. */
  public synchronized void setCameras(String... titles)
  {
    this.titles = titles.clone();
    actActions = new int[titles.length];
  }

  public synchronized void setFailed(int camera, boolean failed)
  {
    if (camFail.testBit(camera - 1) == failed) return;
    camFail = failed ? camFail.setBit(camera - 1) : camFail.clearBit(camera - 1);
    log(camera, (failed ? "Camera fail " : "Camera restored ") + title(camera));
  }

  public synchronized void setMotion(int camera, boolean motion)
  {
    if (vmdActive.testBit(camera - 1) == motion) return;
    vmdActive = motion ? vmdActive.setBit(camera - 1) : vmdActive.clearBit(camera - 1);
    if (motion) log(camera, "VMD " + title(camera));
  }

  /** Moves the DVR's clock by this many seconds from where it is. */
  public synchronized void skewClock(long seconds) { skewMillis += seconds * 1000; }

  /** The DVR's clock, in seconds since 1970 UTC. */
  public synchronized long getClock() { return (System.currentTimeMillis() + skewMillis) / 1000; }

  public synchronized BigInteger getVmdEnable() { return vmdEnable; }

  public synchronized int[] getActActions() { return actActions.clone(); }

  /** A variable as variable.cgi answers it (telemetry: the strings received; last_pic: the last video request; display: the display unit's state), or null when the DVR has none of that name. */
  public synchronized String getVariable(String name)
  {
    switch (name)
    {
      case "cam_fail": return camFail.toString(16);
      case "vmd_active": return vmdActive.toString();
      case "vmd_enable": return vmdEnable.toString();
      case "current_julian": return Long.toString(getClock());
      case "act_actions[]":
        StringBuilder a = new StringBuilder();
        for (int i = 0; i < actActions.length; i++) a.append(i == 0 ? "" : ",").append(actActions[i]);
        return a.toString();
      case "c_title[]":
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < titles.length; i++) t.append(i == 0 ? "" : ",").append('"').append(titles[i]).append('"');
        return t.toString();
      case "telemetry": return String.join(" ", telemetry);
      case "display": return getDisplay().toString();
      default: return variables.get(name);
    }
  }

  /** Makes variable.cgi fail (404) for a variable, or a request path such as /vmd.frm fail, or work again. */
  public synchronized void setBroken(String variable, boolean isBroken) { if (isBroken) broken.add(variable); else broken.remove(variable); }

  /** The event log, one line each as events.cgi lists them. */
  public synchronized List<String> getEvents() { return new ArrayList<>(events); }

  /** Each request line's target, in the order received. */
  public synchronized List<String> getRequests() { return new ArrayList<>(requests); }

  /** Each telemetry datagram received, as text, in order. */
  public synchronized List<String> getTelemetry() { return new ArrayList<>(telemetry); }

  private String title(int camera) { return camera >= 1 && camera <= titles.length ? titles[camera - 1] : "Camera " + camera; }

  /** Appends an event: id, camera, "text", time, offset, file, ondisk, index, duration, pre-alarm, archive. */
  private void log(int camera, String text)
  {
    events.add((events.size() + 1) + "," + camera + ",\"" + text + "\"," + getClock() + ",0,0,1," + events.size() + ",10,0,0");
  }

////////////////////////////////////////////////////////////////
// HTTP
////////////////////////////////////////////////////////////////

  private void serve(Socket s)
  {
    try (s)
    {
      InputStream in = s.getInputStream();
      String[] line = readLine(in).split(" ");
      String auth = null;
      for (String h = readLine(in); !h.isEmpty(); h = readLine(in))
        if (h.toLowerCase().startsWith("authorization:")) auth = h.substring(14).trim();
      String expected = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
      OutputStream out = s.getOutputStream();
      if (line.length < 2) { reply(out, 400, "Bad Request", ""); return; }
      synchronized (this) { requests.add(line[1]); }
      if (!expected.equals(auth)) { reply(out, 401, "Unauthorized", ""); return; }
      int q = line[1].indexOf('?');
      String path = q < 0 ? line[1] : line[1].substring(0, q);
      Map<String, String> params = query(q < 0 ? "" : line[1].substring(q + 1));
      if (path.equals("/display_pic.cgi") || path.equals("/replay_pic.cgi")) { stream(params, out); return; }
      String body = answer(path, params);
      if (body == null) reply(out, 404, "Not Found", "");
      else reply(out, 200, "OK", body);
    }
    catch (Exception e) { /* the client went away */ }
  }

  /** The reply body for a request, or null for an unknown one. */
  private synchronized String answer(String path, Map<String, String> p)
  {
    if (broken.contains(path)) return null;
    switch (path)
    {
      case "/variable.cgi":
        if (broken.contains(p.get("variable"))) return null;
        return getVariable(p.getOrDefault("variable", ""));
      case "/main.frm":
        if (p.containsKey("current_julian")) skewMillis = Long.parseLong(p.get("current_julian")) * 1000 - System.currentTimeMillis();
        variables.putAll(p);
        return "OK";
      case "/vmd.frm":
        if (p.containsKey("vmd_enable")) vmdEnable = new BigInteger(p.get("vmd_enable"));
        if (p.containsKey("act_actions[0]"))
        {
          String[] a = p.get("act_actions[0]").split(",");
          for (int i = 0; i < a.length && i < actActions.length; i++) actActions[i] = Integer.parseInt(a[i].trim());
        }
        return "OK";
      case "/hosts_profiles.frm":
        variables.putAll(p);
        return "OK";
      case "/async_record.cgi":
        int cam = Integer.parseInt(p.get("cam"));
        log(cam, p.getOrDefault("text", "").replace("$20", " "));
        variables.put("recording", Integer.toString(cam));
        return "OK";
      case "/events.cgi":
        return events(p);
      case "/mci.cgi":
        return display(p.getOrDefault("command", "").split("\\\\"));
      default:
        return null;
    }
  }

  private String events(Map<String, String> p)
  {
    long since = Long.parseLong(p.getOrDefault("time", "0"));
    int max = Integer.parseInt(p.getOrDefault("listlength", "100"));
    BigInteger mask = new BigInteger(p.getOrDefault("cammask", "ffffffff"), 16);
    StringBuilder sb = new StringBuilder();
    int n = 0;
    for (String e : events)
    {
      String[] f = e.split(",");
      if (n < max && mask.testBit(Integer.parseInt(f[1]) - 1) && Long.parseLong(f[3]) >= since) { sb.append(e).append("\r\n"); n++; }
    }
    return sb.toString();
  }

  private static Map<String, String> query(String q)
  {
    Map<String, String> r = new LinkedHashMap<>();
    for (String kv : q.split("&"))
    {
      if (kv.isEmpty()) continue;
      int eq = kv.indexOf('=');
      String k = eq < 0 ? kv : kv.substring(0, eq);
      String v = eq < 0 ? "" : kv.substring(eq + 1);
      r.put(k, URLDecoder.decode(v.replace("+", "%2B"), StandardCharsets.UTF_8));
    }
    return r;
  }

  private static void reply(OutputStream out, int code, String reason, String body) throws IOException
  {
    byte[] b = body.getBytes(StandardCharsets.ISO_8859_1);
    out.write(("HTTP/1.0 " + code + " " + reason + "\r\nContent-Type: text/plain\r\nContent-Length: " + b.length + "\r\n"
      + (code == 401 ? "WWW-Authenticate: Basic realm=\"dvr\"\r\n" : "") + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
    out.write(b);
    out.flush();
  }

  private static String readLine(InputStream in) throws IOException
  {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    for (int c = in.read(); c != '\n'; c = in.read())
    {
      if (c < 0) throw new IOException("closed");
      if (c != '\r') b.write(c);
    }
    return b.toString(StandardCharsets.ISO_8859_1);
  }

////////////////////////////////////////////////////////////////
// Display unit
////////////////////////////////////////////////////////////////

  /** A display unit command M\NAME\args...: its state takes the arguments; null for an unknown one. */
  private String display(String[] c)
  {
    if (c.length < 2 || !c[0].equals("M")) return null;
    String args = String.join("\\", java.util.Arrays.copyOfRange(c, 2, c.length));
    switch (c[1])
    {
      case "PRI_MODE": display.put("primaryMode", args.equals("00") ? "live" : args.equals("02") ? "playback" : args); break;
      case "SEC_MODE": display.put("secondaryMode", args); break;
      case "SET": if (c.length == 6 && c[2].equals("SEG_CAM")) display.put("screen" + c[3] + ".segment" + c[4], c[5]); else return null; break;
      case "SEQ": display.put("sequence", args); break;
      case "HOLD": display.put("hold", args); break;
      case "PLAY_SPEED": display.put("playSpeed", args); break;
      case "PLAY_GOTO": display.put("playTime", args); break;
      case "SEL_CHAN": display.put("channel", args); break;
      default: return null;
    }
    return "OK";
  }

  /** The display unit's state: primaryMode, secondaryMode, screenS.segmentN (camera), sequence, hold, playSpeed, playTime, channel. */
  public synchronized Map<String, String> getDisplay() { return new java.util.TreeMap<>(display); }

////////////////////////////////////////////////////////////////
// Video
////////////////////////////////////////////////////////////////

  /**
   * A short finite stream: FRAMES frames of the asked camera (cam=N), or of each camera of the
   * seq mask in turn, 40 ms apart from the DVR's clock (or the asked replay time). format=mp4 gives
   * MPEG4 blocks, anything else JPEG images; the content type names the compression.
   */
  private void stream(Map<String, String> p, OutputStream out) throws IOException
  {
    boolean mp4 = "mp4".equals(p.get("format"));
    List<Integer> cams = new ArrayList<>();
    if (p.containsKey("seq"))
    {
      BigInteger mask = new BigInteger(p.get("seq"), 16);
      for (int i = 0; i < mask.bitLength(); i++) if (mask.testBit(i)) cams.add(i + 1);
    }
    else cams.add(Integer.parseInt(p.getOrDefault("cam", "1")));
    long t = p.containsKey("time") && Long.parseLong(p.get("time")) >= 0 ? Long.parseLong(p.get("time")) * 1000 : getClock() * 1000;
    synchronized (this) { variables.put("last_pic", requests.get(requests.size() - 1)); }
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    if (mp4) b.write(new byte[] { 1, 0, 0, 0, 0, 3, 7, 7, 7 });
    for (int f = 0; f < FRAMES; f++)
      for (int cam : cams)
      {
        t += 40;
        b.write(mp4 ? mpeg4Block(cam, t, 8, new byte[200 + cam]) : jpeg(cam, t));
      }
    out.write(("HTTP/1.0 200 OK\r\nContent-Type: " + (mp4 ? "video/mp4; compression=MPEG4" : "image/jpeg; compression=JPEG")
      + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
    b.writeTo(out);
    out.flush();
  }

  public static final int FRAMES = 3;

  /** A small JPEG image whose comment gives its time and camera as the DVR writes them. */
  public static byte[] jpeg(int camera, long millis) throws IOException
  {
    java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(32, 24, java.awt.image.BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 32; x++) for (int y = 0; y < 24; y++) img.setRGB(x, y, camera * 0x203040 + x * 4);
    ByteArrayOutputStream j = new ByteArrayOutputStream();
    javax.imageio.ImageIO.write(img, "jpg", j);
    byte[] image = j.toByteArray();
    java.time.ZonedDateTime z = java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneOffset.UTC);
    byte[] c = String.format("Date: %02d-%02d-%04d\nTime: %02d:%02d:%02d\nMSec: %d\nUTCoffset: 0\nNumber: %d\n\n\0",
      z.getDayOfMonth(), z.getMonthValue(), z.getYear(), z.getHour(), z.getMinute(), z.getSecond(), millis % 1000, camera).getBytes(StandardCharsets.ISO_8859_1);
    ByteArrayOutputStream r = new ByteArrayOutputStream();
    r.write(image, 0, 2);
    r.write(new byte[] { (byte)0xFF, (byte)0xFE, (byte)((c.length + 2) >> 8), (byte)(c.length + 2) });
    r.write(c);
    r.write(image, 2, image.length - 2);
    return r.toByteArray();
  }

  /**
   * One MPEG4 video block: type 2, channel, block size, then the video header (camera number,
   * trailing header size, time in seconds and milliseconds among its fixed fields), the trailing
   * header bytes and the payload. Numbers are big-endian.
   */
  public static byte[] mpeg4Block(int camera, long millis, int trailer, byte[] payload)
  {
    java.nio.ByteBuffer h = java.nio.ByteBuffer.allocate(168 + trailer);
    h.putInt(camera).putInt(camera).putInt(camera).putInt(512).putInt(trailer);
    h.putInt(0).putInt(1).putInt(payload.length).putInt(25).putInt(0).putInt(0);
    h.putInt((int)(millis / 1000)).putInt((int)(millis % 1000)).putInt(80);
    java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(6 + h.capacity() + payload.length);
    b.put((byte)2).put((byte)camera).putInt(h.capacity() + payload.length).put(h.array()).put(payload);
    return b.array();
  }

////////////////////////////////////////////////////////////////
// UDP
////////////////////////////////////////////////////////////////

  private void receive()
  {
    byte[] buf = new byte[1500];
    while (!udp.isClosed())
    {
      DatagramPacket p = new DatagramPacket(buf, buf.length);
      try { udp.receive(p); } catch (IOException e) { return; }
      synchronized (this) { telemetry.add(new String(p.getData(), 0, p.getLength(), StandardCharsets.ISO_8859_1)); notifyAll(); }
    }
  }

  /** Waits up to a timeout until at least n telemetry strings have arrived; returns them. */
  public synchronized List<String> awaitTelemetry(int n, long timeoutMillis) throws InterruptedException
  {
    long end = System.currentTimeMillis() + timeoutMillis;
    while (telemetry.size() < n && System.currentTimeMillis() < end) wait(Math.max(1, end - System.currentTimeMillis()));
    return getTelemetry();
  }

  private static Thread daemon(String name, Runnable r)
  {
    Thread t = new Thread(r, name);
    t.setDaemon(true);
    t.start();
    return t;
  }

////////////////////////////////////////////////////////////////
// Main
////////////////////////////////////////////////////////////////

  /**
   * Runs the stand-in alone: DvrStandIn httpPort udpPort user password [title ...]. Without titles
   * it holds three cameras, the second failed, motion on the first, and its clock two minutes fast.
   */
  public static void main(String[] args) throws Exception
  {
    DvrStandIn dvr = new DvrStandIn(args[2], args[3]).start(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
    if (args.length > 4) dvr.setCameras(java.util.Arrays.copyOfRange(args, 4, args.length));
    else
    {
      dvr.setCameras("Lobby", "Gate", "Yard");
      dvr.setFailed(2, true);
      dvr.setMotion(1, true);
      dvr.skewClock(120);
    }
    System.out.println("DVR stand-in on 127.0.0.1, HTTP " + dvr.getHttpPort() + ", UDP " + dvr.getUdpPort());
    Thread.currentThread().join();
  }

  private final String user;
  private final String password;
  private ServerSocket http;
  private Thread acceptor;
  private DatagramSocket udp;
  private String[] titles = new String[0];
  private int[] actActions = new int[0];
  private BigInteger camFail = BigInteger.ZERO;
  private BigInteger vmdActive = BigInteger.ZERO;
  private BigInteger vmdEnable = BigInteger.ZERO;
  private long skewMillis;
  private final Map<String, String> variables = new LinkedHashMap<>();
  private final Map<String, String> display = new LinkedHashMap<>();
  private final List<String> events = new ArrayList<>();
  private final java.util.Set<String> broken = new java.util.HashSet<>();
  private final List<String> requests = new ArrayList<>();
  private final List<String> telemetry = new ArrayList<>();
}
