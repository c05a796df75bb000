# Stand-in connection pack descriptor: copy into the working folder's connpack/ with the
# compiled StubPack*.class files (see README).
title=StubPack
global_class=StubPackGlobal
agent_class=StubPackAgent
settings_class=StubPackSettings
disable=No
get_detail=Yes
get_alert=Yes
get_summary=No
get_eba=No
get_roma=No
parm1=first
parm2=second
