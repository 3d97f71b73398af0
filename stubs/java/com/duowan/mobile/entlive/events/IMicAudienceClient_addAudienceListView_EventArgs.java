// Stand-in for the host mic-audience bus event: add the audience list view.
package com.duowan.mobile.entlive.events;

public final class IMicAudienceClient_addAudienceListView_EventArgs {
}
