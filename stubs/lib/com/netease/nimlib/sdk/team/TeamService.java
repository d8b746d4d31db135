// Stand-in for the NetEase IM SDK's TeamService: looks a team up in the local cache (null if unknown).
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.team.model.Team;

public interface TeamService {
    Team queryTeamBlock(String teamId);
}
