/*
 * Provides a video display view whose layout chooser offers the dedicated layout set, and turns
 * the chosen layout into a pane, the slot properties of that pane and the camera ords to show in
 * it. The chooser value goes through three parallel lookups: a pane factory and a slot-property
 * list, both keyed on the enum ordinal, and a prefix of the inherited camera ord array sized by
 * the layout's segment count. doSwitchVideoLayout passes all three to the inherited
 * switchVideoLayout, while getDefaultLayoutPane fills each slot with a loading placeholder
 * instead. Loading a value first switches the display to live primary mode when the context has
 * admin write. Failures in the switching and layout-building methods are rethrown as
 * BajaRuntimeException.
 */
package com.tridium.ndedicatedMicros.display;

import com.tridium.ndedicatedMicros.display.enums.BDedicatedDisplayLayoutTypesEnum;
import com.tridium.ndedicatedMicros.display.enums.BDedicatedDisplayPrimaryModeEnum;
import com.tridium.ndedicatedMicros.display.layouts.BDedicatedDisplayLayoutTypesFE;
import com.tridium.ndedicatedMicros.display.layouts.BDedicatedMultiStreamGrid_12_plus_1_Pane;
import com.tridium.ndedicatedMicros.display.layouts.BDedicatedMultiStreamGrid_4_plus_3_Pane;
import com.tridium.ndedicatedMicros.display.layouts.BDedicatedMultiStreamGrid_8_plus_2_Pane;
import com.tridium.ndedicatedMicros.display.layouts.BDedicatedMultiStreamGrid_PinPTopLeft_Pane;
import com.tridium.ui.theme.Theme;
import com.tridium.videoDriver.ui.BVideoPlayer;
import com.tridium.videoDriver.ui.camera.BVideoLayerPane;
import com.tridium.videoDriver.ui.display.BIVideoDisplayLayout;
import com.tridium.videoDriver.ui.display.BVideoDisplayView;
import com.tridium.videoDriver.ui.multistream.BVideoMultistreamGrid2x2Pane;
import com.tridium.videoDriver.ui.multistream.BVideoMultistreamGrid3x3Pane;
import com.tridium.videoDriver.ui.multistream.BVideoMultistreamGrid4x4Pane;

import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.Array;
import javax.baja.sys.BObject;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BPane;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * Video display view that offers the dedicated layout types.
 */
public class BDedicatedVideoDisplayView extends BVideoDisplayView {
    /**
     * Type handle registered through Sys.loadType and returned by getType, so the framework sees
     * instances as this subclass rather than the base display view.
     */
    public static final Type TYPE = Sys.loadType(BDedicatedVideoDisplayView.class);


    public BDedicatedVideoDisplayView() {}


    @Override
    public Type getType() { return TYPE; }

    /**
     * Reads the chooser's current layout and builds the pane, camera ords and slot properties from
     * that same enum value before one call to switchVideoLayout, so the three arguments always
     * describe one layout.
     */
    @Override
    public void doSwitchVideoLayout()
    {
        try
        {
            // saveValue returns the editor's current value; the cast assumes the editor made by
            // getLayoutChooserFE, and a value of any other type fails here with
            // ClassCastException.
            BDedicatedDisplayLayoutTypesEnum valueOfCombo = (BDedicatedDisplayLayoutTypesEnum)this.videoLayoutChooserFE.saveValue();
            this.switchVideoLayout(getNewVideoMultistreamPaneForLayout(valueOfCombo), this.getNewVideoCameraOrdsForLayout(valueOfCombo), this.getNewVideoMultistreamPanePropertiesLayout(valueOfCombo));
        }
        catch (Exception e) 
        { 
            // The cause is only appended to the message as text through its toString, so the
            // original stack trace is not kept on the new exception.
            throw new BajaRuntimeException("Unable to switch layout: " + e);
        }
    }

    /**
     * The value must be a BDedicatedVideoDisplay; any other BObject fails the cast, and that
     * exception propagates unwrapped because this method declares throws Exception.
     */
    @Override
    protected void doLoadValue(BObject value, Context cx) throws Exception
    {
        BDedicatedVideoDisplay videoDisplay = (BDedicatedVideoDisplay) value;
        // Only a context whose permissions include admin write changes the stored primary mode;
        // other users load the display as it is.
        if (videoDisplay.getPermissions(cx).hasAdminWrite())
        {
            // Set before super.doLoadValue so the base view loads a display that is already in
            // live mode.
            videoDisplay.setPrimaryMode(BDedicatedDisplayPrimaryModeEnum.live);
        }
        super.doLoadValue(value, cx);
    }

    /**
     * Returns a new BDedicatedDisplayLayoutTypesFE on each call, whose value is later read back as
     * BDedicatedDisplayLayoutTypesEnum by the switching methods.
     */
    @Override
    protected BWbFieldEditor getLayoutChooserFE()
    {
        // chooser for the dedicated layout types enum
        return new BDedicatedDisplayLayoutTypesFE();
    }


    /**
     * Builds the pane for the chooser's current layout and puts a placeholder in every slot, so
     * the view shows a loading state before any camera is attached.
     */
    @Override
    public BPane getDefaultLayoutPane()
    {
        try
        {
            BDedicatedDisplayLayoutTypesEnum valueOfCombo = (BDedicatedDisplayLayoutTypesEnum)videoLayoutChooserFE.saveValue();
            BPane multistreamPane = getNewVideoMultistreamPaneForLayout(valueOfCombo);
            Property[] propertiesLayout = getNewVideoMultistreamPanePropertiesLayout(valueOfCombo);

            // One placeholder per slot property: QUAD has 4 properties and gets 4 placeholders,
            // MULT_8_PLUS_2 has 10 and gets 10.
            for (int i = 0; i < propertiesLayout.length; i++)
            {
                // Each placeholder is a layer pane holding a bordered dummy player under a loading
                // pane, created fresh each time because one child can be set in only one slot.
                BVideoLayerPane videoPlayerLayer = new BVideoLayerPane();
                videoPlayerLayer.add("dummyVideoPlayer", new BBorderPane(new BVideoPlayer(), BBorder.inset, BInsets.NULL));

                BEdgePane loadingPane = new BEdgePane();
                // Icon and text come from the lexicon entries under
                // VideoMultistreamViewer.Loading, through the inherited LEX.
                BLabel loadingLabel = new BLabel(BImage.make(LEX.getText("VideoMultistreamViewer.Loading.Icon")), LEX.getText("VideoMultistreamViewer.Loading.Label"));
                loadingLabel.setFont(Theme.label().getLargeBoldFont());
                loadingPane.setCenter(loadingLabel);
                videoPlayerLayer.add("loadingPane", loadingPane);
                // The property must belong to the pane class built for the same layout; both
                // lookups take the same enum value, which keeps them matched.
                multistreamPane.set(propertiesLayout[i], videoPlayerLayer);
            }
            return multistreamPane;
        }
        catch (Exception e) 
        { 
            throw new BajaRuntimeException("Unable to switch layout: " + e);
        }

    }


    /**
     * Maps the layout ordinal to a new, empty container pane; the slot properties for it come from
     * getNewVideoMultistreamPanePropertiesLayout, and each case here must match the case there.
     */
    protected BPane getNewVideoMultistreamPaneForLayout(BDedicatedDisplayLayoutTypesEnum layoutTypesEnum)
    {
        try
        {
            BPane multistreamPane;
            // A null layoutTypesEnum throws NullPointerException here, which the catch below
            // rewraps.
            switch (layoutTypesEnum.getOrdinal())
            {
                // FULL uses a plain edge pane, whose single slot is its center property.
                case BDedicatedDisplayLayoutTypesEnum.FULL:
                    multistreamPane = new BEdgePane();
                    break;
                case BDedicatedDisplayLayoutTypesEnum.MULT_16:
                    multistreamPane = new BVideoMultistreamGrid4x4Pane();
                    break;
                case BDedicatedDisplayLayoutTypesEnum.MULT_9:
                    multistreamPane = new BVideoMultistreamGrid3x3Pane();
                    break;
                case BDedicatedDisplayLayoutTypesEnum.QUAD:
                    multistreamPane = new BVideoMultistreamGrid2x2Pane();
                    break;

                case BDedicatedDisplayLayoutTypesEnum.MULT_8_PLUS_2:
                    multistreamPane = new BDedicatedMultiStreamGrid_8_plus_2_Pane();
                    break;
                case BDedicatedDisplayLayoutTypesEnum.MULT_12_PLUS_1:
                    multistreamPane = new BDedicatedMultiStreamGrid_12_plus_1_Pane();
                    break;
                case BDedicatedDisplayLayoutTypesEnum.MULT_4_PLUS_3:
                    multistreamPane = new BDedicatedMultiStreamGrid_4_plus_3_Pane();
                    break;
                case BDedicatedDisplayLayoutTypesEnum.P_IN_P_TOP_LEFT:
                    multistreamPane = new BDedicatedMultiStreamGrid_PinPTopLeft_Pane();
                    break;

                // Any ordinal not listed falls back to the 2x2 grid, the same fallback used in the
                // property lookup, so pane and properties still agree.
                default:
                    multistreamPane = new BVideoMultistreamGrid2x2Pane();
                    break;
            }
            return multistreamPane;
        }
        catch (Exception e) 
        { 
            throw new BajaRuntimeException("Unable to switch layout: " + e);
        }
    }




    /**
     * Takes the first getNumberOfSegments entries of the inherited multistreamViewerCameraOrds, in
     * order, as the cameras for the new layout.
     */
    protected BOrd[]       getNewVideoCameraOrdsForLayout(BDedicatedDisplayLayoutTypesEnum layoutTypesEnum)
    {
        try
        {
            // The cast requires the enum to implement BIVideoDisplayLayout; if it does not, the
            // ClassCastException is rewrapped below.
            int numberOfSegments = ((BIVideoDisplayLayout) layoutTypesEnum).getNumberOfSegments();
            Array newOrds = new Array(BOrd.class);

            // With a segment count of 4 this copies ords 0 to 3; a count larger than the inherited
            // array's length throws ArrayIndexOutOfBoundsException, which becomes a
            // BajaRuntimeException.
            for (int i = 0; i < numberOfSegments; i++)
                newOrds.add(multistreamViewerCameraOrds[i]);

            // The Array was built for BOrd, so trim yields the collected entries, which are then
            // cast to BOrd[].
            return (BOrd[]) newOrds.trim();
        }
        catch (Exception e) 
        { 
            throw new BajaRuntimeException("Unable to switch layout: " + e);
        }
    }

    /**
     * Lists the slot properties of the pane built for each layout, in the order they are passed to
     * switchVideoLayout and filled by getDefaultLayoutPane.
     */
    protected Property[]   getNewVideoMultistreamPanePropertiesLayout(BDedicatedDisplayLayoutTypesEnum layoutTypesEnum)
    {
        try {
            Property[] propertiesLayout;

            switch (layoutTypesEnum.getOrdinal())
            {

                // One slot: the center of the BEdgePane created for FULL.
                case BDedicatedDisplayLayoutTypesEnum.FULL:
                    propertiesLayout = new Property[] {
                            BEdgePane.center
                    };
                    break;

                // Sixteen cells of the 4x4 grid, row by row and left to right within each row.
                case BDedicatedDisplayLayoutTypesEnum.MULT_16:
                    propertiesLayout = new Property[] {
                            // row 1
                            BVideoMultistreamGrid4x4Pane.row1Col1,
                            BVideoMultistreamGrid4x4Pane.row1Col2,
                            BVideoMultistreamGrid4x4Pane.row1Col3,
                            BVideoMultistreamGrid4x4Pane.row1Col4,

                            // row 2
                            BVideoMultistreamGrid4x4Pane.row2Col1,
                            BVideoMultistreamGrid4x4Pane.row2Col2,
                            BVideoMultistreamGrid4x4Pane.row2Col3,
                            BVideoMultistreamGrid4x4Pane.row2Col4,

                            // row 3
                            BVideoMultistreamGrid4x4Pane.row3Col1,
                            BVideoMultistreamGrid4x4Pane.row3Col2,
                            BVideoMultistreamGrid4x4Pane.row3Col3,
                            BVideoMultistreamGrid4x4Pane.row3Col4,

                            // row 4
                            BVideoMultistreamGrid4x4Pane.row4Col1,
                            BVideoMultistreamGrid4x4Pane.row4Col2,
                            BVideoMultistreamGrid4x4Pane.row4Col3,
                            BVideoMultistreamGrid4x4Pane.row4Col4

                    };
                    break;

                // Nine cells of the 3x3 grid in row order.
                case BDedicatedDisplayLayoutTypesEnum.MULT_9:
                    propertiesLayout = new Property[] {
                            // row 1
                            BVideoMultistreamGrid3x3Pane.row1Col1,
                            BVideoMultistreamGrid3x3Pane.row1Col2,
                            BVideoMultistreamGrid3x3Pane.row1Col3,

                            // row 2
                            BVideoMultistreamGrid3x3Pane.row2Col1,
                            BVideoMultistreamGrid3x3Pane.row2Col2,
                            BVideoMultistreamGrid3x3Pane.row2Col3,

                            // row 3
                            BVideoMultistreamGrid3x3Pane.row3Col1,
                            BVideoMultistreamGrid3x3Pane.row3Col2,
                            BVideoMultistreamGrid3x3Pane.row3Col3                           
                    };
                    break;

                // Four cells of the 2x2 grid in row order.
                case BDedicatedDisplayLayoutTypesEnum.QUAD:
                    propertiesLayout = new Property[] {
                            // row 1
                            BVideoMultistreamGrid2x2Pane.row1Col1,
                            BVideoMultistreamGrid2x2Pane.row1Col2,

                            // row 2
                            BVideoMultistreamGrid2x2Pane.row2Col1,
                            BVideoMultistreamGrid2x2Pane.row2Col2,                      
                    };
                    break;

                // Ten slots: the eight cells of rows 1 and 2, then bottomLeft and bottomRight for
                // row 3.
                case BDedicatedDisplayLayoutTypesEnum.MULT_8_PLUS_2:
                    propertiesLayout = new Property[] {
                            // row 1
                            BDedicatedMultiStreamGrid_8_plus_2_Pane.row1Col1,
                            BDedicatedMultiStreamGrid_8_plus_2_Pane.row1Col2,
                            BDedicatedMultiStreamGrid_8_plus_2_Pane.row1Col3,
                            BDedicatedMultiStreamGrid_8_plus_2_Pane.row1Col4,

                            // row 2
                            BDedicatedMultiStreamGrid_8_plus_2_Pane.row2Col1,
                            BDedicatedMultiStreamGrid_8_plus_2_Pane.row2Col2,
                            BDedicatedMultiStreamGrid_8_plus_2_Pane.row2Col3,
                            BDedicatedMultiStreamGrid_8_plus_2_Pane.row2Col4,

                            // row 3
                            BDedicatedMultiStreamGrid_8_plus_2_Pane.bottomLeft,
                            BDedicatedMultiStreamGrid_8_plus_2_Pane.bottomRight,
                    };
                    break;

                // Thirteen slots: topLeft first, then columns 3 and 4 of rows 1 and 2 (four
                // cells), then all four cells of rows 3 and 4 (eight cells); row1Col1, row1Col2,
                // row2Col1 and row2Col2 are not listed.
                case BDedicatedDisplayLayoutTypesEnum.MULT_12_PLUS_1:
                    propertiesLayout = new Property[] {
                            BDedicatedMultiStreamGrid_12_plus_1_Pane.topLeft,

                            // row 1
                            BDedicatedMultiStreamGrid_12_plus_1_Pane.row1Col3, BDedicatedMultiStreamGrid_12_plus_1_Pane.row1Col4,

                            // row 2
                            BDedicatedMultiStreamGrid_12_plus_1_Pane.row2Col3, BDedicatedMultiStreamGrid_12_plus_1_Pane.row2Col4,

                            // row 3
                            BDedicatedMultiStreamGrid_12_plus_1_Pane.row3Col1, BDedicatedMultiStreamGrid_12_plus_1_Pane.row3Col2,
                            BDedicatedMultiStreamGrid_12_plus_1_Pane.row3Col3, BDedicatedMultiStreamGrid_12_plus_1_Pane.row3Col4,

                            // row 4
                            BDedicatedMultiStreamGrid_12_plus_1_Pane.row4Col1, BDedicatedMultiStreamGrid_12_plus_1_Pane.row4Col2,
                            BDedicatedMultiStreamGrid_12_plus_1_Pane.row4Col3, BDedicatedMultiStreamGrid_12_plus_1_Pane.row4Col4,
                    };
                    break;

                // Seven slots: topLeft, topRight and bottomLeft, then columns 3 and 4 of rows 3
                // and 4.
                case BDedicatedDisplayLayoutTypesEnum.MULT_4_PLUS_3:
                    propertiesLayout = new Property[] {
                            BDedicatedMultiStreamGrid_4_plus_3_Pane.topLeft,BDedicatedMultiStreamGrid_4_plus_3_Pane.topRight,
                            BDedicatedMultiStreamGrid_4_plus_3_Pane.bottomLeft,
                            // row 3
                            BDedicatedMultiStreamGrid_4_plus_3_Pane.row3Col3, BDedicatedMultiStreamGrid_4_plus_3_Pane.row3Col4,

                            // row 4
                            BDedicatedMultiStreamGrid_4_plus_3_Pane.row4Col3, BDedicatedMultiStreamGrid_4_plus_3_Pane.row4Col4,


                    };
                    break;

                // Two slots, bigOne followed by littleOne; their order sets which one is filled
                // first.
                case BDedicatedDisplayLayoutTypesEnum.P_IN_P_TOP_LEFT:
                    propertiesLayout = new Property[] {
                            BDedicatedMultiStreamGrid_PinPTopLeft_Pane.bigOne, BDedicatedMultiStreamGrid_PinPTopLeft_Pane.littleOne
                    };
                    break;


                // Matches the 2x2 fallback pane created by getNewVideoMultistreamPaneForLayout for
                // an unknown ordinal.
                default:
                    propertiesLayout = new Property[] {
                            // row 1
                            BVideoMultistreamGrid2x2Pane.row1Col1,
                            BVideoMultistreamGrid2x2Pane.row1Col2,

                            // row 2
                            BVideoMultistreamGrid2x2Pane.row2Col1,
                            BVideoMultistreamGrid2x2Pane.row2Col2,                      
                    };
                    break;
            }
            return propertiesLayout;
        }catch (Exception e) 
        { 
            throw new BajaRuntimeException("Unable to switch layout: " + e);
        }
    }


}
