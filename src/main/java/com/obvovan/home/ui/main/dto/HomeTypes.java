/*
 * Serializable holder for a list of banner entries, null until assigned.
 */
package com.obvovan.home.ui.main.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeTypes implements Serializable {
    public ArrayList<BannerInfo> banner;
}
