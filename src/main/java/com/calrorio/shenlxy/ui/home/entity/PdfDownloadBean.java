/*
 * Wraps a list of materials as one Serializable value. The list is stored and returned by
 * reference, and it stays null after the no-argument constructor until setMaterialsBean runs.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.io.Serializable;
import java.util.List;

public class PdfDownloadBean  implements Serializable {
    private List<MaterialsBean> materialsBean;

    public PdfDownloadBean() {
    }

    public PdfDownloadBean(List<MaterialsBean> materialsBean) {
        this.materialsBean = materialsBean;
    }

    public List<MaterialsBean> getMaterialsBean() {
        return materialsBean;
    }

    public void setMaterialsBean(List<MaterialsBean> materialsBean) {
        this.materialsBean = materialsBean;
    }

}
