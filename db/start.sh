#!/usr/bin/env bash
# Starts Debian's MariaDB for this project on 127.0.0.1:3306, with its data under target/mariadb,
# then makes database app_db, user app_user and the tables of db/schema.sql. Run again while the
# server is up, it leaves things as they are.
set -euo pipefail
cd "$(dirname "$0")/.."
data="$PWD/target/mariadb"
socket="$data/mariadb.sock"
ping() { mariadb-admin --socket="$socket" -uroot ping >/dev/null 2>&1; }

if ! ping; then
    if [ ! -d "$data/files/mysql" ]; then
        mkdir -p "$data/files"
        mariadb-install-db --user=root --datadir="$data/files" > "$data/install.log"
    fi
    nohup mariadbd --user=root --datadir="$data/files" --socket="$socket" --pid-file="$data/mariadb.pid" \
        --bind-address=127.0.0.1 --port=3306 > "$data/server.log" 2>&1 &
    for _ in $(seq 60); do ping && break; sleep 1; done
    ping || { echo "MariaDB did not answer; see $data/server.log" >&2; exit 1; }
fi

mariadb --socket="$socket" -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS app_db;
CREATE USER IF NOT EXISTS 'app_user'@'localhost' IDENTIFIED BY 'CHANGE_ME';
CREATE USER IF NOT EXISTS 'app_user'@'127.0.0.1' IDENTIFIED BY 'CHANGE_ME';
GRANT ALL ON app_db.* TO 'app_user'@'localhost';
GRANT ALL ON app_db.* TO 'app_user'@'127.0.0.1';
SQL
mariadb --socket="$socket" -uroot app_db < db/schema.sql
echo "MariaDB is up on 127.0.0.1:3306 (database app_db)"
