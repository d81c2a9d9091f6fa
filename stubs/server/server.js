// Stand-in for the game's server, which no registry serves and which can't be had: a plain Node.js
// server (node's http + the npm socket.io v4 package, whose server speaks to the app's
// socket.io-client 2.x) for runs and tests on this machine. It answers the form POSTs and GETs of
// api/ApiService.java under /app/ (the .php endpoints) and at the root (the match endpoints), and the
// socket.io match events of Game.kt. All state lives in memory and is lost when it stops. No canned
// answers: each is worked out from what the clients sent (accounts, friends, matches, moves, wins);
// the content lists (config, chat phrases, shop packs, avatars, weekly prizes) start as the small
// set below.
// For tests: POST /admin/reset clears the state, POST /admin/content (JSON) replaces content parts
// ("event" takes "seconds" left; what "week" gives, time_week '' included, is sent in place of the
// computed names and time left), POST /admin/message (JSON: token or username, title, message, data,
// gift, emtiaz) leaves a message for a player, POST /admin/answer (JSON: path, status, delay) answers
// that path after delay ms, with that HTTP status and no body unless status is 0, until the next
// reset, POST /admin/wins (JSON: wins, each name, count and "at" in ms) records wins at any date,
// GET /admin/state shows the state.
// Start: PORT=8765 node stubs/server/server.js (listens on 127.0.0.1 only; 8765 by default).
'use strict';
const http = require('http');
const crypto = require('crypto');
const { Server } = require('socket.io');

const PORT = Number(process.env.PORT || 8765);
const TURN_MS = 30000;          // a turn's time (Game.kt's turn timers run 30 s)
const WAIT_MS = 120000;         // a search or invitation waits 2:00 (the search dialog's countdown)
const WHEEL_MS = 24 * 3600000;  // the bonus wheel comes back a day after update_time.php

const CONTENT = {
  value: { latest_version: '1', mandatory_update: '0', title_ads: '', desc_ads: '', icon_ads: '',
    pic_ads: '', btn_ads: '', active_ads: '0', url_ads: '', eitaa: 'https://eitaa.com/example_game',
    telegram: 'https://t.me/example_game' },
  chat: { loti: 'آفرین,بازی خوبی بود', everyday: 'سلام,خوبی؟,مرسی,خداحافظ',
    argument: 'نوبت توئه,زود باش', literary: '', smileys: ':),:D,:(' },
  shop: [
    { product_id: 'pack_coin_1', title: '1000 سکه', coin: 1000, emtiaz: 10, price: '10000', pic: 'shop/1.png', avatar: '', vip: '', time_week: '' },
    { product_id: 'pack_coin_2', title: '3000 سکه', coin: 3000, emtiaz: 40, price: '25000', pic: 'shop/2.png', avatar: '', vip: '', time_week: '' },
    { product_id: 'pack_coin_vip', title: 'بسته ویژه', coin: 10000, emtiaz: 200, price: '50000', pic: 'shop/vip.png', avatar: 'avatar/vip.png', vip: '1', time_week: '' },
  ],
  avatars: [
    { pic: 'avatar/1.png', price: '0', title: '' },
    { pic: 'avatar/2.png', price: '300', title: '' },
    { pic: 'avatar/3.png', price: '600', title: '' },
  ],
  week: { winner_1: '5000', winner_2: '3000', winner_3: '1000' },
  event: null, // { title, pic, coin, gift, win, ends }
};

let s;
function reset() {
  s = { next: 1, users: [], codes: {}, friends: [], matches: {}, wins: [], messages: [], purchases: [], ads: [], answers: {},
    content: JSON.parse(JSON.stringify(CONTENT)) };
}
reset();

// ── helpers ────────────────────────────────────────────────────────────────────────────────────
const now = () => Date.now();
const fail = message => ({ status: false, message });
const ok = (extra = {}) => ({ status: true, message: '', ...extra });
const byToken = t => (t ? s.users.find(u => u.token === t) : undefined);
const byName = n => (n ? s.users.find(u => u.username === n) : undefined);
const levelOf = n => (byName(n) || {}).level || 1;
const alive = m => m && !m.ended && (m.started || now() - m.at < WAIT_MS);

function profile(u, message) {
  return { status: true, message, username: u.username, avatar: u.avatar, my_avatar: u.my_avatar, win: u.win,
    losses: u.losses, coin: u.coin, rank: rankIn(ranking(0, Infinity), u.username), emtiaz: u.emtiaz,
    share: u.share, level: u.level, token: u.token, my_frind: u.my_frind, id: String(u.id) };
}

function newUser(fields) {
  const u = { id: s.next++, token: crypto.randomBytes(16).toString('hex'), phone: '', android_id: '', username: '',
    avatar: s.content.avatars.length ? s.content.avatars[0].pic : '', my_avatar: '', win: 0, losses: 0, coin: 0,
    emtiaz: 0, level: 1, share: 0, my_frind: '', wheelAt: 0, ...fields };
  if (!u.username) u.username = 'player' + u.id;
  s.users.push(u);
  return u;
}

function checkName(name, u) {
  if (!name || name.trim().length < 3) return 'نام باید حداقل ۳ حرف باشد';
  const other = byName(name.trim());
  if (other && other !== u) return 'این نام قبلا انتخاب شده است';
  return null;
}

// Sums the wins recorded by win_game in [from, to) per player; best first, dense ranks.
function ranking(from, to) {
  const sum = {};
  for (const w of s.wins) if (w.at >= from && w.at < to) sum[w.name] = (sum[w.name] || 0) + w.count;
  const rows = Object.keys(sum).map(n => entry(n, sum[n])).sort((a, b) => b.win - a.win);
  let r = 0, prev = null;
  for (const e of rows) { if (e.win !== prev) { r++; prev = e.win; } e.rank = r; }
  return rows;
}
function entry(name, win) {
  const u = byName(name) || {};
  return { username: name, avatar: u.avatar || '', win, loss: u.losses || 0, rank: 0, type: 'all', coin: u.coin || 0,
    id: u.id || 0, level: u.level || 1 };
}
function rankIn(rows, name) {
  const e = rows.find(x => x.username === name);
  return e ? e.rank : (rows.length ? rows[rows.length - 1].rank : 0) + 1;
}
function classification(from, username) {
  const rows = ranking(from, Infinity);
  const mine = rows.find(e => e.username === username) || entry(username || '', 0);
  return rows.slice(0, 100).concat([{ ...mine, rank: rankIn(rows, username), type: 'my' }]);
}

// The week runs from Saturday 00:00 (server time) to the next one.
function weekStart(t = now()) {
  const d = new Date(t);
  d.setHours(0, 0, 0, 0);
  d.setDate(d.getDate() - ((d.getDay() + 1) % 7));
  return d.getTime();
}
function weekLeft() {
  const m = Math.floor((weekStart() + 7 * 86400000 - now()) / 60000);
  return `${Math.floor(m / 1440)} روز و ${Math.floor(m / 60) % 24} ساعت`;
}
const hms = ms => {
  const t = Math.max(0, Math.floor(ms / 1000));
  return { hours: Math.floor(t / 3600), min: Math.floor(t / 60) % 60, sec: t % 60 };
};

// ── matches ────────────────────────────────────────────────────────────────────────────────────
// The waiting player is "my" and plays blue (moves first); the one who joins is "enemy".
function newMatch(kind, p, invite) {
  const m = { id: s.next++, kind, model: Number(p.model), at: now(), my: { name: p.username, avatar: p.avatar },
    enemy: null, invite, started: false, ended: false, moves: [], last: 'enemy', turnAt: 0, winner: '' };
  s.matches[m.id] = m;
  return m;
}
function matchJson(m, type) {
  const progres = m.started ? TURN_MS - (now() - m.turnAt) : TURN_MS;
  return ok({ id: m.id, type, color: type === 'my' ? 'blue' : 'red', username_my: m.my.name, avatar_my: m.my.avatar,
    username_frind: m.enemy ? m.enemy.name : '', avatar_frind: m.enemy ? m.enemy.avatar : '',
    move: m.moves.join(':'), accept: m.started ? 1 : 0, progres, win: m.winner, update: '', chat_my: '', chat_frind: '' });
}
function search(kind) {
  return p => {
    const m = Object.values(s.matches).find(x => x.kind === kind && !x.enemy && alive(x) && x.model === Number(p.model));
    if (!m) return matchJson(newMatch(kind, p), 'my');
    m.enemy = { name: p.username, avatar: p.avatar };
    return matchJson(m, 'enemy');
  };
}

// ── HTTP endpoints: "METHOD path" -> (form fields) -> JSON ─────────────────────────────────────────
const routes = {
  'POST /app/check_login.php': p => {
    const u = p.android_id && s.users.find(x => x.android_id === p.android_id);
    return u ? profile(u, 'login') : fail('حسابی پیدا نشد');
  },
  'POST /app/set_sms.php': p => {
    if (!/^\d{11}$/.test(p.phone || '')) return fail('شماره موبایل نامعتبر است');
    // The code goes to the phone by SMS (here: the state), never in the answer; signin.php checks it.
    s.codes[p.phone] = 1000 + crypto.randomInt(9000);
    return ok();
  },
  'POST /app/signin.php': p => {
    if (!s.codes[p.phone]) return fail('ابتدا کد فعال سازی را دریافت کنید');
    if (String(s.codes[p.phone]) !== p.code) return fail('کد تایید اشتباه است');
    const u = s.users.find(x => x.phone === p.phone);
    return u ? profile(u, 'login') : profile(newUser({ phone: p.phone }), 'register');
  },
  'POST /app/signin_new.php': p => {
    const u = p.android_id && s.users.find(x => x.android_id === p.android_id);
    if (u) return profile(u, 'login');
    const bad = checkName(p.username, null);
    return bad ? fail(bad) : profile(newUser({ android_id: p.android_id || '', username: p.username.trim() }), 'register');
  },
  'POST /app/update_name.php': p => {
    const u = byToken(p.token);
    if (!u) return fail('حسابی پیدا نشد');
    const bad = checkName(p.name, u);
    if (bad) return fail(bad);
    const name = p.name.trim();
    for (const w of s.wins) if (w.name === u.username) w.name = name;
    u.username = name;
    return ok({ message: 'نام شما تغییر کرد' });
  },
  'POST /app/update_android_id.php': p => {
    const u = byToken(p.token);
    if (!u) return fail('حسابی پیدا نشد');
    u.android_id = p.android_id || '';
    return ok();
  },
  'POST /app/update_items.php': p => {
    const u = byToken(p.token);
    if (!u) return fail('حسابی پیدا نشد');
    for (const k of ['win', 'losses', 'coin', 'version_code', 'share', 'level', 'emtiaz']) if (p[k] !== undefined) u[k] = Number(p[k]);
    for (const k of ['avatar', 'pushe_id', 'my_avatar', 'market', 'my_frind']) if (p[k] !== undefined) u[k] = p[k];
    return profile(u, '');
  },
  'POST /app/update_time.php': p => {
    const u = byToken(p.token);
    if (!u) return fail('حسابی پیدا نشد');
    u.wheelAt = now() + WHEEL_MS;
    return ok();
  },
  'POST /app/get_date.php': p => {
    const u = byToken(p.token);
    if (!u) return fail('حسابی پیدا نشد');
    const left = u.wheelAt - now();
    return ok({ ...hms(left), diff: left > 0 ? Math.ceil(left / 1000) : -1 });
  },
  'POST /app/update_ads.php': p => {
    s.ads.push({ id: Number(p.id), id_user: p.id_user || '', at: now() });
    return ok();
  },
  'POST /app/get_user.php': p => {
    const me = byToken(p.token), other = byName(p.username);
    if (!me) return fail('حسابی پیدا نشد');
    if (!other || other === me) return fail('کاربری با این نام پیدا نشد');
    let f = s.friends.find(x => x.owner === me.id && x.friend === other.id);
    if (!f) s.friends.push(f = { id: s.next++, owner: me.id, friend: other.id });
    return ok({ username: other.username, avatar: other.avatar, level: other.level, win: other.win, id: String(f.id) });
  },
  'POST /app/get_frieands.php': p => {
    const me = byToken(p.token);
    return me ? s.friends.filter(f => f.owner === me.id).map(f => {
      const u = s.users.find(x => x.id === f.friend);
      return { id: f.id, username: u.username, avatar: u.avatar, win: u.win, coin: u.coin, level: u.level };
    }) : [];
  },
  'POST /app/remove_list_frieand.php': p => {
    const i = s.friends.findIndex(f => f.id === Number(p.id));
    if (i < 0) return fail('پیدا نشد');
    s.friends.splice(i, 1);
    return ok();
  },
  // Invitations addressed to the player (by token; the friends dialog names the friend by username).
  'POST /app/get_friendly_game.php': p => {
    const me = byToken(p.token) || byName(p.token);
    if (!me) return [];
    return Object.values(s.matches).filter(m => m.invite === me.id && !m.enemy && alive(m)).map(m => ({
      id: m.id, idd: m.id, username: m.my.name, avatar: m.my.avatar, level: levelOf(m.my.name), model: m.model,
      color_enemy: 'red', ...hms(WAIT_MS - (now() - m.at)) }));
  },
  'POST /app/pay.php': p => {
    if (!s.content.shop.find(i => i.product_id === p.product_id)) return fail('بسته پیدا نشد');
    if (!p.purchase_token || s.purchases.find(x => x.purchase_token === p.purchase_token)) return fail('خرید نامعتبر است');
    s.purchases.push({ ...p, at: now() });
    return ok({ message: 'خرید ثبت شد' });
  },
  'POST /app/get_message.php': p => {
    const u = byToken(p.token);
    const m = u && s.messages.find(x => x.user === u.id && !x.read);
    return m ? ok({ id: m.id, title: m.title, message: m.message, data: m.data, gift: m.gift, emtiaz: m.emtiaz }) : fail('');
  },
  'POST /app/update_index_message.php': p => {
    const m = s.messages.find(x => x.id === Number(p.id) && !x.read);
    if (!m) return fail('');
    m.read = true;
    return ok();
  },
  'POST /app/classification_kol.php': p => classification(0, p.username),
  'POST /app/classification_week.php': p => classification(weekStart(), p.username),
  'GET /app/get_week.php': () => {
    const last = ranking(weekStart() - 7 * 86400000, weekStart()), w = s.content.week;
    const name = i => (last[i] ? last[i].username : '');
    return ok({ name_win_1: name(0), name_win_2: name(1), name_win_3: name(2), time_week: weekLeft(), ...w });
  },
  'GET /app/get_value.php': () => s.content.value,
  'GET /app/get_chat.php': () => ok(s.content.chat),
  'GET /app/get_shop.php': () => s.content.shop.map(i => (i.vip ? { ...i, time_week: weekLeft() } : i)),
  'GET /app/get_avatar.php': () => s.content.avatars,
  'GET /app/get_event.php': () => {
    const e = s.content.event;
    if (!e || e.ends <= now()) return fail('');
    return ok({ title: e.title, pic: e.pic, coin: e.coin, gift: e.gift, win: e.win, ...hms(e.ends - now()) });
  },
  // The match endpoints sit at the root.
  'POST /search_opponent': search('random'),
  'POST /search_event': search('event'),
  'POST /send_invitation': p => {
    const friend = byToken(p.token) || byName(p.token);
    if (!friend) return fail('کاربری با این نام پیدا نشد');
    return matchJson(newMatch('friend', p, friend.id), 'my');
  },
  'POST /accept_invitation': p => {
    const m = s.matches[p.id];
    if (!m || m.kind !== 'friend' || m.enemy || !alive(m)) return fail('زمان دعوت تمام شده است');
    m.enemy = { name: p.username, avatar: p.avatar };
    return matchJson(m, 'enemy');
  },
  // The moves so far, the type of the last mover, and the time left in the running turn.
  'POST /get_move': p => {
    const m = s.matches[p.id];
    return m ? matchJson(m, m.last) : fail('بازی پیدا نشد');
  },
  'POST /admin/reset': () => { reset(); return ok(); },
  'POST /admin/answer': p => { s.answers[p.path] = { status: Number(p.status || 0), delay: Number(p.delay || 0) }; return ok(); },
  'POST /admin/wins': p => { s.wins.push(...p.wins); return ok(); },
  'POST /admin/content': p => {
    Object.assign(s.content, p);
    if (p.event) s.content.event = { ...p.event, ends: now() + 1000 * Number(p.event.seconds || 0) };
    return ok();
  },
  'POST /admin/message': p => {
    const u = byToken(p.token) || byName(p.username);
    if (!u) return fail('حسابی پیدا نشد');
    const m = { id: s.next++, user: u.id, title: p.title || '', message: p.message || '', data: p.data || '',
      gift: Number(p.gift || 0), emtiaz: Number(p.emtiaz || 0), read: false };
    s.messages.push(m);
    return ok({ id: m.id });
  },
  'GET /admin/state': () => s,
};

const server = http.createServer((req, res) => {
  let body = '';
  req.on('data', c => { body += c; });
  req.on('end', () => {
    const path = new URL(req.url, 'http://localhost').pathname;
    const route = routes[req.method + ' ' + path];
    if (!route) { res.writeHead(404, { 'Content-Type': 'application/json' }); return res.end(JSON.stringify(fail('not found'))); }
    const set = s.answers[path] || { status: 0, delay: 0 };
    setTimeout(() => {
      if (set.status) { res.writeHead(set.status); return res.end(); }
      let answer;
      try {
        answer = JSON.stringify(route((req.headers['content-type'] || '').includes('json') ? JSON.parse(body || '{}')
          : Object.fromEntries(new URLSearchParams(body))));
      } catch (e) { res.writeHead(400); return res.end(JSON.stringify(fail(String(e)))); }
      res.writeHead(200, { 'Content-Type': 'application/json; charset=utf-8' });
      res.end(answer);
    }, set.delay);
  });
});

// ── socket.io: every event goes to all sockets; the clients keep those of their own match id ─────────
const io = new Server(server);
io.on('connection', socket => {
  // Sent by the joining player: once both are in, both get the start with names, avatars, levels.
  socket.on('check_server', id => {
    const m = s.matches[id];
    if (!m || !m.enemy || m.ended) return;
    if (!m.started) { m.started = true; m.turnAt = now(); m.last = 'enemy'; }
    io.emit('check_server', { id: m.id, user_my: m.my.name, avatar_my: m.my.avatar, level_my: levelOf(m.my.name),
      username_frind: m.enemy.name, avatar_frind: m.enemy.avatar, level_frind: levelOf(m.enemy.name) });
  });
  socket.on('move_nut', (id, data, type) => {
    const m = s.matches[id];
    if (m) { m.moves.push(String(data)); m.last = type; m.turnAt = now(); }
    io.emit('move_nut', { id, data, type });
  });
  socket.on('send_message', (id, data, ty) => io.emit('send_message', { id, data, ty }));
  socket.on('exit_game', (id, accept, name) => {
    if (s.matches[id]) s.matches[id].ended = true;
    io.emit('exit_game', { id, accept, data: name });
  });
  socket.on('win_game', (id, win, name, add) => {
    const m = s.matches[id];
    if (!m || m.winner || win !== 'true' || ![m.my.name, m.enemy && m.enemy.name].includes(name)) return;
    m.winner = name;
    m.ended = true;
    s.wins.push({ name, count: Number(add) || 1, at: now() });
  });
  socket.on('remove_game', id => {
    const m = s.matches[id];
    if (m && !m.started) delete s.matches[id];
  });
});

server.listen(PORT, '127.0.0.1', () => console.log(`stand-in game server listening on http://127.0.0.1:${PORT}/`));
