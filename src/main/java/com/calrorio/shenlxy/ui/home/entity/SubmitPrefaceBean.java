/*
 * Declares two private string lists and no constructors or methods.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

public class SubmitPrefaceBean {

    private List<String> questionId;
    private List<String> questionAnswer;

}
