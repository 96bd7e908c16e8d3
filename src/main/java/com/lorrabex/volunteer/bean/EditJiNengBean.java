package com.lorrabex.volunteer.bean;

import java.util.List;

/**
 * Sent as JSON in postEditJineng's ability field: the chosen ability ids.
 */
public class EditJiNengBean {

    private List<String> ability;

    public void setAbility(List<String> ability) {
        this.ability = ability;
    }
}
