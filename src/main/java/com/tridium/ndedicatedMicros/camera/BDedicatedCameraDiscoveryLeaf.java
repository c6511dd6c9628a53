/*
 * Represents one discovered camera by holding a camera device id. Its name comes from the id's
 * description. It matches existing components by camera id alone, so a camera whose description
 * changed is still recognised as already added. Only camera components are valid targets. Updating
 * a target gives that camera its own copy of this leaf's id.
 */
package com.tridium.ndedicatedMicros.camera;

import com.tridium.ndriver.discover.BINDiscoveryIcon;
import com.tridium.ndriver.discover.BNDiscoveryLeaf;
import com.tridium.ndriver.util.SfUtil;

import javax.baja.gx.BImage;
import javax.baja.naming.SlotPath;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDedicatedCameraDiscoveryLeaf
  extends BNDiscoveryLeaf
    implements BINDiscoveryIcon
{

  public BDedicatedCameraDeviceId getId() { return (BDedicatedCameraDeviceId) get(id); }
  public void setId(BDedicatedCameraDeviceId v) { set(id, v, null); }

  @Override
  public TypeInfo[] getValidDatabaseTypes()
  {
    return VALID_DB_TYPES;
  }

  @Override
  public String getDiscoveryName()
  {
    // Escaping turns characters that are not allowed in a slot name into a legal name.
    return SlotPath.escape(getId().getDescription());
  }

  @Override
  public BImage getDiscoveryIcon()
  {
    return BImage.make(DISCOVERY_CAMERA_ICON);
  }

  @Override
  public boolean isExisting( BComponent component )
  {
    // Anything other than a camera component never matches.
    if( !( component instanceof BDedicatedCamera ))  return false;
    BDedicatedCameraDeviceId id  = (BDedicatedCameraDeviceId)((BDedicatedCamera)component).getVideoDeviceId();
    return id.getCameraId() == getId().getCameraId();
  }

  @Override
  public void updateTarget( BComponent component )
  {
    BDedicatedCamera camera = (BDedicatedCamera) component;
    // newCopy gives the camera a separate id instance, so later edits to this leaf's id do not
    // reach the camera.
    camera.setVideoDeviceId( (BDedicatedCameraDeviceId) getId().newCopy() );
  }

  public static final BIcon DISCOVERY_CAMERA_ICON = BIcon.make("module://videoDriver/icons/camera.png");


// Camera Id
public static final Property  id = newProperty(0, new BDedicatedCameraDeviceId(), SfUtil.incl());

/**
 * Only camera components are offered as database types for a discovered camera.
 */
public static final TypeInfo[] VALID_DB_TYPES = {BDedicatedCamera.TYPE.getTypeInfo()};

  ////////////////////////////////////////////////////////////////
// Java Type
////////////////////////////////////////////////////////////////

   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType( BDedicatedCameraDiscoveryLeaf.class );
}
