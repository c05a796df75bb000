#!/bin/sh
# Stand-in for the help viewer that an installed copy runs (help.sh, client_help.sh,
# server_help.sh): it records the topic it was asked for in help.log in the working folder
# and shows it in a window when xmessage is there.
echo "$(date '+%Y-%m-%d %H:%M:%S') $(basename "$0") $*" >> help.log
command -v xmessage >/dev/null 2>&1 && xmessage -timeout 30 "Help ($(basename "$0" .sh)): $*" &
exit 0
