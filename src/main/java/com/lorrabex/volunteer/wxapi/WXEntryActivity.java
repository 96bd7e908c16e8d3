/*
 * Takes all behaviour from WXCallbackActivity and adds no members of its own.
 */
package com.lorrabex.volunteer.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
